/*
 * Shows the activity_sign_up3 layout, binds the back image and continue button, and on a continue
 * click opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and then finishes itself.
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

public class SignUp3Activity extends BaseActivity {

    @BindView(R.id.back_img_SignUp3)
    ImageView backImg;
    @BindView(R.id.continue_btn_SignUp3)
    Button continueBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up3);
        // Must follow setContentView, because the binding looks the views up inside the inflated
        // layout.
        ButterKnife.bind(this);
        
        initView();
    }

    private void initView() {

        // Alpha 255 draws the button background fully opaque.
        continueBtn.getBackground().setAlpha(255);
    }

    @OnClick({R.id.back_img_SignUp3, R.id.continue_btn_SignUp3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_SignUp3:

                break;
            case R.id.continue_btn_SignUp3: {
                Intent intent = new Intent(this, LoginActivity.class);
                //中间的所有activity全部清除
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing here as well means back from the login screen does not land on this
                // screen again.
                finish();
            }
                break;
        }
    }
}
