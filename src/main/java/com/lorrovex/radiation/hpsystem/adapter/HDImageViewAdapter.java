/*
 * Shows one zoomable HDImageView per URI, one page per image. instantiateItem builds the view,
 * loads its URI, adds it to the container at full size, and returns the view itself as the page
 * key. isViewFromObject then matches pages by identity, and destroyItem removes that same view.
 * setmActivity must be called before any image is tapped, because the click handler calls finish
 * on mActivity.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import xyz.zpayh.hdimage.HDImageView;

/**
 * 图片浏览：每页一张可缩放的图片，点击图片关闭浏览界面。
 */
public class HDImageViewAdapter extends PagerAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<Uri> mUris = new ArrayList<>();

    public HDImageViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to the existing URIs and refreshes the pager, so repeated calls add more pages.
     */
    public void addUris(List<Uri> uris) {
        mUris.addAll(uris);
        notifyDataSetChanged();
    }

    /**
     * The activity closed by a tap on an image.
     */
    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mUris.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HDImageView imageView = new HDImageView(mContext);
        imageView.setImageURI(mUris.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        // Both dimensions are MATCH_PARENT so the image fills the page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
