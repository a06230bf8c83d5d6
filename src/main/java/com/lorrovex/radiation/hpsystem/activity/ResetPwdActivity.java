/*
 * Shows the first step of a password reset, with user and phone inputs whose underlines react to
 * focus and a button that opens ResetPwd2Activity. onCreate sets the layout, binds the views and
 * then calls initView, which registers this activity as the focus listener for both inputs.
 * onFocusChange then restyles the matching underline view. finish is overridden so every close
 * path plays the same exit animation.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;

public class ResetPwdActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.back_img_ResetPwd)
    ImageView backImg;
    @BindView(R.id.user_edit_ResetPwd)
    EditText userEdit;
    @BindView(R.id.phone_edit_ResetPwd)
    EditText phoneEdit;
    @BindView(R.id.verify_btn_ResetPwd)
    Button verifyBtn;
    @BindView(R.id.user_view_ResetPwd)
    View userView;
    @BindView(R.id.phone_view_ResetPwd)
    View phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entering animation before the layout is shown; the matching exit animation is
        // applied in finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        setContentView(R.layout.activity_reset_pwd);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // An alpha of 255 draws the button background fully opaque.
        verifyBtn.getBackground().setAlpha(255);

        userEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
    }

    /**
     * Every call to finish() ends up here, including the back image, so the slide-out animation is
     * applied in one place.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);    // 右左动画
    }

    @OnClick({R.id.back_img_ResetPwd, R.id.verify_btn_ResetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_ResetPwd:
                finish();
                break;
            case R.id.verify_btn_ResetPwd:
                // No extras are passed and this activity is not finished, so going back from the
                // next screen returns here.
                startActivity(new Intent(ResetPwdActivity.this, ResetPwd2Activity.class));
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.user_edit_ResetPwd:
                if (hasFocus) {
                    userView.setBackgroundColor(getResources().getColor(R.color.cyan_edit));

                    // Fresh LayoutParams carry no rules, so BELOW must be added again each time,
                    // or the underline would lose its place under the input.
                    RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 3);
                    userParams.addRule(RelativeLayout.BELOW, R.id.user_edit_ResetPwd);
                    userView.setLayoutParams(userParams);
                } else {
                    userView.setBackgroundColor(getResources().getColor(R.color.gray_edit));

                    RelativeLayout.LayoutParams userParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 2);
                    userParams.addRule(RelativeLayout.BELOW, R.id.user_edit_ResetPwd);
                    userView.setLayoutParams(userParams);
                }
                break;
            case R.id.phone_edit_ResetPwd:
                if (hasFocus) {
                    phoneView.setBackgroundColor(getResources().getColor(R.color.cyan_edit));

                    RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 3);
                    phoneParams.addRule(RelativeLayout.BELOW, R.id.phone_edit_ResetPwd);
                    phoneView.setLayoutParams(phoneParams);
                } else {
                    phoneView.setBackgroundColor(getResources().getColor(R.color.gray_edit));

                    RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 2);
                    phoneParams.addRule(RelativeLayout.BELOW, R.id.phone_edit_ResetPwd);
                    phoneView.setLayoutParams(phoneParams);
                }
                break;
        }
    }
}
