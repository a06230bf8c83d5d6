/*
 * Shows the settings screen by adding a new SettingFragment into the fragment_layout_setting
 * container during onCreate; the back layout closes the activity.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.fragment.SettingFragment;

/**
 * 设置界面：标题栏加上 SettingFragment（与乡镇“我的”页嵌入的是同一个Fragment）
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // SettingFragment 放进布局中的容器
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_layout_setting, new SettingFragment())
                .commit();
    }

    /**
     * The clicked view is not inspected; any click on the back layout just calls finish.
     */
    @OnClick(R.id.back_layout_setting)
    public void onViewClicked(View view) {
        finish();
    }
}
