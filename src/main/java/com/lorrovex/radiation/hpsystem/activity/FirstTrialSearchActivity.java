/*
 * Collects search criteria and starts a result screen with them: an optional type tag, three text
 * conditions, dates chosen from a picker, and an end value. initView hides the date rows that do
 * not apply to the current mode, reads the history flag, and builds one toggleable tag per type
 * from TagManager. The picker dialogs write formatted dates into text views, and submit later
 * reads those views. Submit rejects a search with no criteria; otherwise it goes to
 * FirstTrialResultActivity in history mode or SearchResultProcessActivity in the other mode, and
 * finishes this screen.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.receiver.TagManager;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirstTrialSearchActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.submitTime)
    TextView submitTimeText;
    @BindView(R.id.condition1)
    EditText condition1Text;
    @BindView(R.id.condition2)
    EditText condition2Text;
    @BindView(R.id.condition3)
    EditText condition3Text;
    @BindView(R.id.endTime)
    EditText endTimeText;
    @BindView(R.id.pwTime)
    TextView pwTimeText;
    @BindView(R.id.end_time)
    RelativeLayout endTimeLayout;
    @BindView(R.id.pw_time)
    RelativeLayout pwTimeLayout;

    /**
     * Shared by both pickers; the tag given to show() tells onDateSet which field receives the
     * chosen date.
     */
    private  TimePickerDialog selectTime;

    /**
     * Holds the inner TextViews, in the same order as the TagManager list, so an index maps to its
     * ResultsBean through getTag.
     */
    private List<View> tagViews;
    /**
     * -1 means that no tag is selected, and at most one tag can be selected at a time.
     */
    private int selectedPosition = -1;
    private CorpLevel mProjectType;
    private boolean isUrgency = false;
    private int mType; // 0 - 紧急待办任务  2 - 预审记录
    private boolean isHistory;   //为true的时候说明是历史  false 是预审查询

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_trial_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Defaults to 2 when no type extra is present.
        mType = getIntent().getIntExtra("type", 2);
        LogUtils.e("mType = " + mType);
        // Modes 0 and 1 hide the approval-date row and mode 2 hides the end row; any other value
        // leaves both rows visible.
        if (mType == 1 || mType ==0) {
            pwTimeLayout.setVisibility(View.GONE);
        } else if (mType == 2) {
            endTimeLayout.setVisibility(View.GONE);
        }
        // Defaults to true, so a caller that does not set this extra gets the
        // FirstTrialResultActivity path.
        isHistory = getIntent().getBooleanExtra("isHistory",true);
        if (!isHistory) {
            // Project type and urgency are read from the extras only outside history mode; in
            // history mode isUrgency stays false but is still sent at submit.
            mProjectType = (CorpLevel)getIntent().getExtras().get("mProjectType");
            isUrgency = getIntent().getExtras().getBoolean("isUrgency");
        }
        // 初始化 TagView
        tagViews = new ArrayList<>();
        List<CorpLevel.ResultsBean> resultsBeanList = TagManager.get().getTypes();
        for (int i = 0, size = resultsBeanList.size(); i < size; ++i) {
            // Copied into a final local so each click listener keeps its own tag index.
            final int index = i;
            CorpLevel.ResultsBean resultsBean = resultsBeanList.get(i);
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.item_first_trial_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.tag);
            textView.setText(resultsBean.getName());
            textView.setTag(resultsBean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Toggles a single selection: with tag 2 selected, tapping 2 clears it to -1,
                    // while tapping 4 deselects 2 and selects 4.
                    if (selectedPosition != -1) {
                        tagViews.get(selectedPosition).setSelected(false);
                    }
                    if (selectedPosition == index) {
                        selectedPosition = -1;
                    }
                    else {
                        tagViews.get(index).setSelected(true);
                        selectedPosition = index;
                    }
                }
            });
            // Zero width with weight 1 gives every tag an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            view.setLayoutParams(params);
            // The TextView is stored, not the inflated root, because the ResultsBean tag and the
            // selected state live on the TextView.
            tagViews.add(textView);
            tagLayout.addView(view);
        }
    }

    @OnClick({R.id.close, R.id.select_time, R.id.pw_time, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.select_time: { // 设置时间
                // The range is plus or minus ten 365-day years, which is 10*365*24*60*60*1000 =
                // 315,360,000,000 ms. The cast to long comes first because that product overflows
                // int.
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("提交时间")
                        .setCyclic(false)//时间不循环滚动
                        .setMinMillseconds(System.currentTimeMillis() - (long) 10 * 365 * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + (long) 10 * 365 * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(Color.parseColor("#999999")) //设置主题颜色
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                // The tag "ET1_TIME" makes onDateSet write the date into the submit-time field.
                selectTime.show(getSupportFragmentManager(), "ET1_TIME");
                break;}
            case R.id.pw_time: {
                selectTime = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("批文时间")
                        .setCyclic(false)//时间不循环滚动
                        .setMinMillseconds(System.currentTimeMillis() - (long) 10 * 365 * 24 * 60 * 60 * 1000)
                        .setMaxMillseconds(System.currentTimeMillis() + (long) 10 * 365 * 24 * 60 * 60 * 1000)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setThemeColor(Color.parseColor("#999999")) //设置主题颜色
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black_33))
                        .setWheelItemTextSize(12)
                        .build();
                // The tag "ET2_TIME" makes onDateSet write the date into the approval-time field.
                selectTime.show(getSupportFragmentManager(), "ET2_TIME");
}
                break;
            case R.id.submit: {
                String condition1 = condition1Text.getText().toString();
                String condition2 = condition2Text.getText().toString();
                String condition3 = condition3Text.getText().toString();
                String submitTime = submitTimeText.getText().toString();
                String endTime = endTimeText.getText().toString();
                String pwTime = pwTimeText.getText().toString();
                // At least one text, date or tag must be set. Whitespace-only text counts as set,
                // since isEmpty checks only the length.
                if (TextUtils.isEmpty(condition1) && TextUtils.isEmpty(condition2) && TextUtils.isEmpty(condition3)
                        && TextUtils.isEmpty(submitTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(pwTime) && selectedPosition == -1) {
                    ToastUtils.showToast(this, "请选择条件搜索！");
                    return;
                }
                if (isHistory) {
                    Intent intent = new Intent(this, FirstTrialResultActivity.class);
                    // 判断是否有 Tag 选中？
                    if (selectedPosition != -1) {
                        CorpLevel.ResultsBean resultsBean = (CorpLevel.ResultsBean) tagViews.get(selectedPosition).getTag();
                        intent.putExtra("typeText", resultsBean.getId());
                        intent.putExtra("typeName", resultsBean.getName());
                    }
                    // Empty inputs are sent as null so the result screen can leave them out of
                    // both the request and the header; the keys carry the same leading space the
                    // receiver reads.
                    intent.putExtra(" condition1", TextUtils.isEmpty(condition1) ? null : condition1);
                    intent.putExtra(" condition2", TextUtils.isEmpty(condition2) ? null : condition2);
                    intent.putExtra(" condition3", TextUtils.isEmpty(condition3) ? null : condition3);
                    intent.putExtra("submitTime", TextUtils.isEmpty(submitTime) ? null : submitTime);
                    intent.putExtra("endTime", TextUtils.isEmpty(endTime) ? null : endTime);
                    intent.putExtra("pwTime", TextUtils.isEmpty(pwTime) ? null : pwTime);
                    intent.putExtra("isUrgency", isUrgency);
                    // Passes the mode on so the result screen picks the same urgency and finish
                    // flags and texts.
                    intent.putExtra("type", mType);
                    startActivity(intent);
                    // Finishing here means that going back from the results skips this search
                    // screen.
                    finish();
                }
                else {
                    // This path forwards only the tag, submit time and end value, with urgency
                    // forced to false; the three text conditions and the approval time are not
                    // sent.
                    Intent intent = new Intent();
                    intent.setClass(this,SearchResultProcessActivity.class);
                    if (selectedPosition != -1) {
                        CorpLevel.ResultsBean resultsBean = (CorpLevel.ResultsBean) tagViews.get(selectedPosition).getTag();
                        intent.putExtra("typeSearch",resultsBean.getId());
                        intent.putExtra("blueInfo",resultsBean.getName());
                    }
                    intent.putExtra("submitTime", TextUtils.isEmpty(submitTime) ? null : submitTime);
                    intent.putExtra("endTime", TextUtils.isEmpty(endTime) ? null : endTime);
                    intent.putExtra("isUrgency", false);
                    intent.putExtra("isYushen",true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Dispatches on the dialog's tag; a tag other than these two is ignored.
        switch (timePickerView.getTag()) {
            case "ET1_TIME": {
                // Formats the date as year-month-day, for example a four-digit year followed by a
                // two-digit month and day joined by hyphens, in the default locale and time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateText = simpleDateFormat.format(new Date(millseconds));
                submitTimeText.setText(dateText);
                break;
            }
            case "ET2_TIME": {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateText = simpleDateFormat.format(new Date(millseconds));
                pwTimeText.setText(dateText);
                break;
            }

        }
    }
}
