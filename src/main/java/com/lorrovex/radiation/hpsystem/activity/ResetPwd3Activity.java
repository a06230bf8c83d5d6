/*
 * Shows the activity_reset_pwd3 layout, binds its back image and verify button through
 * ButterKnife, and makes the button's background fully opaque. It plays slide animations when the
 * screen is entered and when it finishes. Taps on the back image reach onViewClicked().
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;

public class ResetPwd3Activity extends AppCompatActivity {

    @BindView(R.id.back_img_ResetPwd3)
    ImageView backImg;
    @BindView(R.id.verify_btn_ResetPwd)
    Button verifyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the enter and exit animations for the transition that shows this activity. It does
        // not depend on the layout, so it runs before setContentView.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        setContentView(R.layout.activity_reset_pwd3);
        // bind must come after setContentView because it finds the ids in the window's views.
        // initView needs verifyBtn to be bound already.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Alpha runs from 0 to 255, so 255 makes the button's background drawable fully opaque.
        verifyBtn.getBackground().setAlpha(255);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing transition uses these two animations.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.back_img_ResetPwd3)
    public void onViewClicked() {
    }
}
