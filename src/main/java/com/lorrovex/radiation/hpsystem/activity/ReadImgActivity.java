/*
 * Full-screen image viewer that reads a list of image URI strings and a start index from the
 * launching intent. It parses each string into a Uri in order, hands the Uris to the pager adapter
 * and opens the pager at that index. When the screen is destroyed, it plays a zoom-out exit
 * animation.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.HDImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReadImgActivity extends AppCompatActivity {
    private Context mContext;
    private HDImageViewAdapter mViewAdapter;
    private int position;
    @BindView(R.id.viewPager_read_img)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_img);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mContext = this;
        // Keeps up to five pages on each side of the current one alive, so nearby images do not
        // reload when swiped.
        mViewPager.setOffscreenPageLimit(5);
        mViewAdapter = new HDImageViewAdapter(this);
        mViewPager.setAdapter(mViewAdapter);
        ArrayList<String> list = this.getIntent().getStringArrayListExtra("photos");
        // Defaults to 0, the first image, when no position extra was passed.
        position = this.getIntent().getIntExtra("position", 0);
        List<Uri> listUri = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listUri.add(Uri.parse(list.get(i)));
        }
        mViewAdapter.addUris(listUri);
        mViewAdapter.setmActivity(this);
        // An index past the end is ignored. Example: position 5 with 3 images leaves the pager on
        // image 0.
        if (position < listUri.size())
            mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No enter animation for the screen returned to; this screen zooms out.
        overridePendingTransition(0, R.anim.zoom_out);
    }
}
