/*
 * Shows the activity_sign_up layout with slide transitions on entry and exit. The back image
 * finishes the screen. The continue button opens SignUp1Activity and leaves this screen on the
 * stack. It extends AppCompatActivity directly, not BaseActivity.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;

public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.back_img_SignUp)
    ImageView backImg;
    @BindView(R.id.continue_btn_ResetPwd)
    Button continueBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set so that this transition replaces the default animation
        // for this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Alpha 255 makes the continue button's background fully opaque.
        continueBtn.getBackground().setAlpha(255);
    }

    @Override
    public void finish() {
        super.finish();
        // Placing the exit animation inside finish applies it to every close that goes through
        // finish, including the back image branch.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }

    @OnClick({R.id.back_img_SignUp, R.id.continue_btn_ResetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_SignUp:
                finish();
                break;

            // No finish here, so back from SignUp1Activity returns to this screen.
            case R.id.continue_btn_ResetPwd:
                Intent intent = new Intent(SignUpActivity.this, SignUp1Activity.class);
                startActivity(intent);
                break;
        }
    }
}
