/*
 * Builds the image disk cache folder as an "image" subfolder under Config.getCachePath().
 */
package com.lorrovex.radiation.hpsystem.util;

import com.lorrovex.radiation.hpsystem.bean.Config;

/**
 * 本地缓存路径
 */
public class FilePathUtil {

    /**
     * Glide图片磁盘缓存目录
     */
    public static String getImageCacheDir() {
        return Config.getCachePath() + "/image";
    }
}
