/*
 * Declares app-specific options for Glide's generated builders. Each @GlideOption method sets one
 * image as both the placeholder and the error image.
 */
package com.lorrovex.radiation.hpsystem.util.glide;

import android.annotation.SuppressLint;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;
import com.lorrovex.radiation.hpsystem.R;

/**
 * glide自定义扩展
 */
@SuppressLint("CheckResult")
@GlideExtension
public class MyGlideExtension {

    /**
     * Private so the class is never instantiated; only its static option methods are used.
     */
    private MyGlideExtension() {
    }

    /**
     * 默认加载占位图
     */
    @GlideOption
    public static void normal(RequestOptions requestOptions) {
        requestOptions.placeholder(R.mipmap.ic_load).error(R.mipmap.ic_load);
    }

    @GlideOption
    public static void head(RequestOptions requestOptions) {
        // The same icon shows while loading and after a failure.
        requestOptions.placeholder(R.mipmap.btn_icon_n).error(R.mipmap.btn_icon_n);
    }
}
