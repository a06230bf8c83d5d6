/*
 * Measures and empties a cache folder on disk. getSize sums file lengths recursively,
 * formatFileSize turns the byte total into text with 1024-based units, and cleanCustomCache
 * deletes the folder's children depth-first while keeping the folder itself.
 */
package com.lorrovex.radiation.hpsystem.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManager {

    /**
     * 删除文件夹里的所有内容（文件夹本身保留）
     */
    public static void cleanCustomCache(String filePath) {
        File[] files = new File(filePath).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    /**
     * 获取文件或文件夹（含子文件夹）的大小，返回如 "0B"、"12.5KB"、"3.2MB" 的文字
     */
    public static String getFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // Children are removed first because a directory must be empty before delete can succeed;
        // a failure is only logged, and deletion of the rest goes on.
        if (!file.delete()) {
            LogUtils.e("DataCleanManager", "删除失败：" + file.getPath());
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 1536 bytes gives 1.5 and so "1.5KB"; the pattern keeps at most two
            // decimals and drops trailing zeros.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
