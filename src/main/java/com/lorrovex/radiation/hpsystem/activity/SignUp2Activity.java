/*
 * Second sign-up step. The back icon closes it and the continue button opens SignUp3Activity;
 * nothing is entered here or carried between the steps.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;

//用户注册2
public class SignUp2Activity extends BaseActivity {

    @BindView(R.id.back_img_SignUp2)
    ImageView backImg;
    @BindView(R.id.continue_btn_SignUp2)
    Button continueBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up2);
        ButterKnife.bind(this);
        initView();
    }

    //初始化
    private void initView() {
        // 255 keeps the button background fully opaque.
        continueBtn.getBackground().setAlpha(255);//0~255透明度值
    }


    @OnClick({R.id.back_img_SignUp2, R.id.continue_btn_SignUp2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_SignUp2://返回键图标
                finish();
                break;
            case R.id.continue_btn_SignUp2://继续按钮
                // Opens the next step with an empty intent, so no sign-up data is passed along.
                Intent intentSignUp3 = new Intent(SignUp2Activity.this, SignUp3Activity.class);
                startActivity(intentSignUp3);
                break;
        }
    }
}
