/*
 * Adapts the image picker's ImageLoader interface to Glide, loading a path into an ImageView
 * through the generated GlideApp API with its normal() option.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.content.Context;
import android.widget.ImageView;

import com.jaiky.imagespickers.ImageLoader;
import com.lorrovex.radiation.hpsystem.util.glide.GlideApp;

/**
 * 用Glide加载图片（图片选择器及报告中的图片共用）
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .normal()
                .into(imageView);
    }
}
