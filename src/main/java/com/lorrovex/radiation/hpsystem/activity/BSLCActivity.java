/*
 * Shows two process diagrams in one container and switches between them with a two-tab radio
 * group. initView adds both fragments at once, hides the second, and installs a listener that
 * swaps which fragment is visible and recolors the tab text. onPostCreate then sends a message
 * through BSLCFragment's static handler. Both fragments stay attached, so a tab switch only shows
 * and hides them and never recreates them.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.fragment.BSLC2Fragment;
import com.lorrovex.radiation.hpsystem.fragment.BSLCFragment;

/**
 * 办事流程：两个流程图（BSLCFragment、BSLC2Fragment），上方两个选项卡切换
 */
public class BSLCActivity extends BaseActivity {
    @BindView(R.id.back_layout_bslc)
    LinearLayout backLayout;
    @BindView(R.id.tab_group_bslc)
    RadioGroup tabGroup;
    @BindView(R.id.process1_radio_bslc)
    RadioButton process1Radio;
    @BindView(R.id.process2_radio_bslc)
    RadioButton process2Radio;

    /**
     * Both are created once in initView and reused by every tab switch.
     */
    private BSLCFragment bslcFragment;
    private BSLC2Fragment bslc2Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bslc);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        bslcFragment = new BSLCFragment();
        bslc2Fragment = new BSLC2Fragment();
        // 两个流程图都放进容器，先显示第一个
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_layout_bslc, bslcFragment)
                .add(R.id.fragment_layout_bslc, bslc2Fragment)
                .hide(bslc2Fragment)
                .commit();

        // checkedId is the id of the newly selected button. Each case shows one fragment, hides
        // the other, and colors the selected tab blue and the other gray.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.process1_radio_bslc:
                        getSupportFragmentManager().beginTransaction()
                                .show(bslcFragment)
                                .hide(bslc2Fragment)
                                .commit();
                        process1Radio.setTextColor(getResources().getColor(R.color.text_blue));
                        process2Radio.setTextColor(getResources().getColor(R.color.gray_8f));
                        break;
                    case R.id.process2_radio_bslc:
                        getSupportFragmentManager().beginTransaction()
                                .show(bslc2Fragment)
                                .hide(bslcFragment)
                                .commit();
                        process1Radio.setTextColor(getResources().getColor(R.color.gray_8f));
                        process2Radio.setTextColor(getResources().getColor(R.color.text_blue));
                        break;
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fragment的视图在onStart中创建，此时BSLCFragment.mHandler已就绪：设置第一个流程图
        Message message = new Message();
        // Sent through the fragment's static handler with what set to SET_PROGRESS_IMG and arg1
        // set to 1. BSLCFragment.mHandler must already be non-null when this runs.
        message.what = BSLCFragment.SET_PROGRESS_IMG;
        message.arg1 = 1;
        BSLCFragment.mHandler.sendMessage(message);
    }

    /**
     * Only the back layout is bound to this method, so the view argument is not inspected and any
     * click closes the screen.
     */
    @OnClick(R.id.back_layout_bslc)
    public void onViewClicked(View view) {
        finish();
    }
}
