/*
 * Configures Glide for the whole app when it initializes. It sets a cross-fade for drawable loads,
 * a disk cache in the app's image cache directory capped at 300 MB, RGB_565 decoding by default,
 * and a dedicated view tag id. Parsing of modules declared in the manifest is turned off.
 */
package com.lorrovex.radiation.hpsystem.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.util.FilePathUtil;

import java.io.File;

 /**
 * Glide配置
 */
@GlideModule
public class MyGlideModel extends AppGlideModule {

     @Override
     public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
         builder.setDefaultTransitionOptions(Drawable.class , DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()));
         builder.setDiskCache(new DiskCache.Factory() {
             @Override
             public DiskCache build() {
                 // 300 * 1024 * 1024 = 314,572,800 bytes. The factory builds the cache only when
                 // Glide first needs it.
                 return DiskLruCacheWrapper.create(new File(FilePathUtil.getImageCacheDir()), 300 * 1024 * 1024);
             }
         });
         // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha. It is only a preference,
         // so images that need transparency may still decode with more bytes.
         builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
         // Glide stores its request on views under this id, which leaves each view's default tag
         // free for other code.
         ViewTarget.setTagId(R.id.glide_image_tag);
     }

     @Override
     public boolean isManifestParsingEnabled() {
         // Only this annotated module configures Glide; modules declared in the manifest are not
         // read.
         return false;
     }
}
