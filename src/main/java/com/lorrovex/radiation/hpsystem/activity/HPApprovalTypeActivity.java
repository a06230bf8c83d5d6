/*
 * Collects filter choices for an approval search and hands them to HPApprovalActivity. onCreate
 * binds the views, registers for keyboard events, creates an empty HPApprovalParams and loads the
 * region data from the launching intent into the city picker. Checkbox listeners keep each group
 * to a single choice and write type codes into params. Date dialogs report back through onDateSet
 * to fill the month, year or issue-date fields, and the city picker stores the chosen city id.
 * Pressing confirm copies every field into params, starts the results screen and closes this one.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.bean.HPApprovalParams;
import com.lorrovex.radiation.hpsystem.util.UtilHelpers;
import com.lorrovex.radiation.hpsystem.util.keyboard.IkeyBoardCallback;
import com.lorrovex.radiation.hpsystem.util.keyboard.KeyBoardEventBus;
import com.lorrovex.radiation.hpsystem.view.cityPicker.Interface.OnCityItemClickListener;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.CityBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.DistrictBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.ProvinceBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.citywheel.CityConfig;
import com.lorrovex.radiation.hpsystem.view.cityPicker.style.citypickerview.CityPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One object serves as both keyboard listener and date listener, so it receives events from
 * KeyBoardEventBus and from every TimePickerDialog it builds; onDateSet tells those dialogs apart
 * by the tag each was shown with.
 */
public class HPApprovalTypeActivity extends BaseActivity implements IkeyBoardCallback, OnDateSetListener {
    private Context mContext;
    @BindView(R.id.back_layout_declaration)
    LinearLayout backLayoutDeclaration;
    @BindView(R.id.status_hp_approval_type)
    TextView topTextView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.title_layout_declaration)
    RelativeLayout titleLayoutDeclaration;
    @BindView(R.id.rg_type)
    LinearLayout rgType;
    @BindView(R.id.rg_type_h)
    LinearLayout rg_type_h;
    @BindView(R.id.et_2)
    TextView et2;//选择日期
    @BindView(R.id.et_3)
    TextView et3;//选择日期
    @BindView(R.id.et_4)
    TextView et4;//选择城市

    /**
     * Rebuilt on each date-field click; only the most recent dialog is held here.
     */
    private TimePickerDialog selectTime;
    /**
     * Created with the activity but usable only after init in onCreate has given it the region
     * data.
     */
    CityPickerView mCityPickerView = new CityPickerView();
    private CityResult cityResult;
    /**
     * Id of the city chosen in the picker; it stays null until a selection is made, and confirm
     * then sends an empty area string.
     */
    private String cityID;

    @BindView(R.id.et_5)
    EditText et5;
    @BindView(R.id.et_6)
    TextView et6;
    @BindView(R.id.et_jsdw)
    EditText et_jsdw;//建设单位
    @BindView(R.id.et_xmmc)
    EditText et_xmmc;//项目名称
    @BindView(R.id.et_jsdd)
    EditText et_jsdd;//建设地点

    @BindView(R.id.rb1)
    CheckBox rb1;
    @BindView(R.id.rb2)
    CheckBox rb2;
    @BindView(R.id.rb3)
    CheckBox rb3;
    @BindView(R.id.rb4)
    CheckBox rb4;
    @BindView(R.id.rb1_h)
    CheckBox rb1H;
    @BindView(R.id.rb2_h)
    CheckBox rb2H;
    /**
     * Label of the most recent checkbox change, reset to null whenever a box is cleared.
     */
    private String searchText;


    /*参数*/
    private HPApprovalParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_approval_type);
        ButterKnife.bind(this);
        KeyBoardEventBus.getDefault().register(this);
        mContext = this;

        // Created before the listeners below so their callbacks always have an object to write
        // into.
        params = new HPApprovalParams();
        // Region data arrives from the launching screen under the key "XZQH", and the picker needs
        // it before showCityPicker can be called.
        cityResult = (CityResult) getIntent().getExtras().getSerializable("XZQH");
        mCityPickerView.init(this, cityResult);


        // rb1 to rb4 act as one single-choice group with type codes 1 to 4. The other boxes are
        // unchecked before the code is written because unchecking a box fires its own listener,
        // which sets type to null. Example: with rb2 on, checking rb1 first runs rb2's listener
        // (type null) and then sets type "1".
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb2.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    searchText = "新建";
                    params.setType("1");
                } else {
                    searchText = null;
                    params.setType(null);
                }
            }

        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb1.setChecked(false);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    searchText = "扩建";
                    params.setType("2");
                } else {
                    searchText = null;
                    params.setType(null);
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb2.setChecked(false);
                    rb1.setChecked(false);
                    rb4.setChecked(false);
                    searchText = "改建";
                    params.setType("3");

                } else {
                    searchText = null;
                    params.setType(null);
                }
            }
        });
        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb2.setChecked(false);
                    rb1.setChecked(false);
                    rb3.setChecked(false);
                    searchText = "迁建";
                    params.setType("4");
                } else {
                    searchText = null;
                    params.setType(null);
                }
            }
        });

        // rb1H and rb2H form a second single-choice group that writes hpType 1 or 2, with the same
        // uncheck-first order as the type group.
        rb1H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb2H.setChecked(false);
                    searchText = "报告表";
                    params.setHpType("1");

                } else {
                    searchText = null;
                    params.setHpType(null);
                }
            }
        });
        rb2H.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    rb1H.setChecked(false);
                    searchText = "报告书";
                    params.setHpType("2");
                } else {
                    searchText = null;
                    params.setHpType(null);
                }
            }
        });

        /*默认all*/
        params.setType("-1");
        // Both group codes start at "-1", so a search with nothing ticked in a group still sends a
        // value.
        params.setHpType("-1");
        // Initial focus moves off the city field and onto the title text.
        et4.clearFocus();
        topTextView.requestFocus();
    }

    /**
     * A single handler for every clickable view: the binding class routes each click here and the
     * view id chooses the action.
     */
    @OnClick({R.id.et_2, R.id.back_layout_declaration, R.id.et_4, R.id.tv_confirm, R.id.et_6, R.id.et_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout_declaration:
                finish();
                break;
            case R.id.et_2:
                // Each date field builds a fresh dialog, and onDateSet switches on the tag passed
                // to show, so the tags here and there must match. The range is now ± 3650 days:
                // 3650L * 24 * 60 * 60 * 1000 = 315,360,000,000 ms, which is beyond int range,
                // hence the long literal.
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("月份汇总")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - 3650L * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + 3650L * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR_MONTH)
                        .setThemeColor(Color.parseColor("#999999"))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                selectTime.show(getSupportFragmentManager(), "ET2_TIME");
                break;
            // Same dialog as the month picker, but it shows only years and is tagged "ET3_TIME".
            case R.id.et_3:
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("年度汇总")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - 3650L * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + 3650L * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR)
                        .setThemeColor(Color.parseColor("#999999"))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                selectTime.show(getSupportFragmentManager(), "ET3_TIME");
                break;
            // The picker is configured with province and city wheels and titled for the
            // construction site.
            case R.id.et_4:
                CityConfig cityConfig = new CityConfig.Builder().title("建设地点").setShowGAT(true).provinceCyclic(false)
                        .setLineHeigh(2).titleBackgroundColor("#999999")
                        .confirTextColor("#FFFFFF").cancelTextColor("#FFFFFF").titleTextColor("#FFFFFF")
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY).build();
                mCityPickerView.setConfig(cityConfig);
                mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The display text is a fixed prefix followed by whichever of province,
                        // city and district are non-null, separated by spaces.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("浙江省 杭州市 ");
                        if (null != province)
                            stringBuilder.append(province.getName() + " ");
                        if (null != city)
                            stringBuilder.append(city.getName());
                        if (null != district)
                            stringBuilder.append(" " + district.getName());
                        et4.setText(stringBuilder.toString());
                        // Confirm sends this city id as the area, not the displayed text.
                        cityID = city.getId();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                mCityPickerView.showCityPicker();
                break;
            // Full year-month-day picker for the issue-date field, tagged "ET6_TIME".
            case R.id.et_6:
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("颁发批文时间")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis() - 3650L * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + 3650L * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(Color.parseColor("#999999"))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                selectTime.show(getSupportFragmentManager(), "ET6_TIME");

                break;
            case R.id.tv_confirm:
                // Values are read from the views only at this moment, so edits count only when
                // confirm is pressed, and empty fields go through as empty strings.
                params.setModify(et5.getText().toString());
                params.setMonth(et2.getText().toString());
                params.setYear(et3.getText().toString());
                // If no city was chosen, area is an empty string instead of null.
                params.setArea(cityID != null ? cityID : "");
                params.setTime(et6.getText().toString());
                params.setJsdd(et_jsdd.getText().toString());
                params.setXmmc(et_xmmc.getText().toString());
                params.setJsdw(et_jsdw.getText().toString());

                //跳转--to next
                Intent intent = new Intent(mContext, HPApprovalActivity.class);
                // The receiving screen gets mode 1 and the filled params under these two keys.
                intent.putExtra("intent_type", 1);
                intent.putExtra("intent_params", params);
                startActivity(intent);
                // Finishing here takes this form off the back stack, so backing out of the results
                // does not return to it.
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down triggers the helper, so it runs once per gesture. The event
        // is always passed on, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UtilHelpers.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onKeyBoardShow() {
        // Confirm is disabled while the keyboard is up. Alpha 72 of 255 is about 28% opacity, so
        // the white text looks dimmed.
        tvConfirm.setEnabled(false);
        tvConfirm.setTextColor(Color.argb(72, 255, 255, 255));
    }

    @Override
    public void onKeyBoardHidden() {
        // Once the keyboard closes, confirm is enabled again and its text returns to full opacity.
        tvConfirm.setEnabled(true);
        tvConfirm.setTextColor(Color.argb(255, 255, 255, 255));
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        SimpleDateFormat sf;

        String tag = timePickerView.getTag();
        // Switches on the tag given when the dialog was shown; any other tag matches no case and
        // nothing changes.
        switch (tag) {
            case "ET2_TIME":
                sf = new SimpleDateFormat("yyyy-MM");
                et2.setText(sf.format(new Date(millseconds)));
                // Month and year exclude each other: picking a month clears the year field and
                // resets its hint, and the year case below does the reverse, so at most one of the
                // two is set on confirm.
                et3.setText("");et3.setHint("请选择时间");
                break;
            case "ET3_TIME":
                sf = new SimpleDateFormat("yyyy");
                et3.setText(sf.format(new Date(millseconds)));
                et2.setText("");et2.setHint("请选择时间");
                break;
            case "ET6_TIME":
                // Day precision, with a four-digit year and two-digit month and day, in the
                // device's default time zone.
                sf = new SimpleDateFormat("yyyy-MM-dd");
                et6.setText(sf.format(new Date(millseconds)));
                break;
        }
    }
}
