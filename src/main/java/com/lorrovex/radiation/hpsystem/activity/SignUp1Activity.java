/*
 * First step of user sign-up. The user picks a location in a picker wheel, the choice is shown in
 * cityText, and the continue button opens SignUp2Activity. Slide animations are set when the
 * screen opens and again in finish, so the back icon and any other call to finish leave with the
 * same animation.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.cityPicker.Interface.OnCityItemClickListener;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.CityBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.DistrictBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.ProvinceBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.citywheel.CityConfig;
import com.lorrovex.radiation.hpsystem.view.cityPicker.style.citylist.Toast.ToastUtils;
import com.lorrovex.radiation.hpsystem.view.cityPicker.style.citypickerview.CityPickerView;

//用户注册1
public class SignUp1Activity extends AppCompatActivity {

    @BindView(R.id.back_img_SignUp1)
    ImageView backImg;
    @BindView(R.id.city_layout_SignUp1)
    RelativeLayout cityLayout;
    @BindView(R.id.continue_btn_SignUp1)
    Button continueBtn;
    @BindView(R.id.city_text_SignUp1)
    TextView cityText;
    /**
     * Created along with the activity, but it is first initialised with init(this) in initView,
     * before any click can show it.
     */
    CityPickerView mCityPickerView = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开注册界面动画
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_left);
        setContentView(R.layout.activity_sign_up1);
        ButterKnife.bind(this);
        initView();
    }

    //初始化
    private void initView() {
        mCityPickerView.init(this);
        // 255 is fully opaque, so the button background is drawn at full strength.
        continueBtn.getBackground().setAlpha(255);//0~255透明度值
    }
    //关闭注册界面动画
    @Override
    public void finish() {
        super.finish();
        // Comes after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(R.anim.slide_out_left,R.anim.slide_out_right);
    }

    @OnClick({R.id.back_img_SignUp1, R.id.continue_btn_SignUp1,R.id.city_layout_SignUp1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_SignUp1://返回键图标
                finish();
                break;
            case R.id.continue_btn_SignUp1://继续按钮
                // Continue opens the next step directly, and the picked place is not put into the
                // intent.
                Intent intentSignUp2 = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                startActivity(intentSignUp2);
                break;
            case R.id.city_layout_SignUp1:
                // The picker config is rebuilt and the listener is set again on each tap. The
                // wheel type set here decides which levels the listener receives.
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择所在地")
                        .setShowGAT(true)
                        .confirTextColor("#03ABFF")
                        .cancelTextColor("#8F8F8F")
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                        .build();
                mCityPickerView.setConfig(cityConfig);

                mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Example: province A and city B with no district give "A B ". Each part
                        // that is present is added, and every part except the district gets a
                        // trailing space.
                        StringBuilder sb = new StringBuilder();

                        if (province != null) {
                            sb.append(province.getName() + " ");
                        }
                        if (city != null) {
                            sb.append(city.getName() + " ");
                        }
                        if (district != null) {
                            sb.append(district.getName());
                        }
                        cityText.setText(sb.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showLongToast(SignUp1Activity.this, "已取消");
                    }
                });
                //显示
                mCityPickerView.showCityPicker();
                break;
        }
    }
}
