/*
 * Builds a search-filter form whose results go to SearchResultProcessActivity. The level buttons
 * come from a CorpLevel passed as "mProjectType": one button is shown per entry, up to four, and
 * picking one stores its parsed id as the search type. Confirm gathers the chosen type, free text,
 * picked date and day count into intent extras and joins their labels into a "blueInfo" summary.
 * It then starts the results screen and closes this one.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.bean.CorpLevel;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.TUtils;
import com.lorrovex.radiation.hpsystem.view.RadiusTextView;

import java.util.Locale;

public class SearchProcessActivity extends BaseActivity {

    @BindView(R.id.rtv_radius)
    RadiusTextView rtv_radius;
    @BindView(R.id.rtv_radius1)
    RadiusTextView rtv_radius1;
    @BindView(R.id.rtv_radius2)
    RadiusTextView rtv_radius2;
    @BindView(R.id.rtv_radius3)
    RadiusTextView rtv_radius3;
    @BindView(R.id.ed_str)
    EditText ed_str;
    @BindView(R.id.ed_confirm_date)
    TextView ed_confirm_date;
    @BindView(R.id.ed_time)
    EditText ed_time;
    /**
     * May be null if the extra is absent. In that case this code makes no level button visible,
     * and confirm reads it only when type is not -1.
     */
    CorpLevel corpLevel;
    boolean isUrgency =false;
    /**
     * -1 means no level has been chosen. Confirm then sends -1 as "typeSearch" and leaves the
     * level out of the summary.
     */
    int type = -1;
    /**
     * Index into corpLevel's results of the chosen button; confirm uses it to read back that
     * entry's name.
     */
    int chooseType = 0;

    public interface SearchProcessCallBack {
        void goSearch(Integer type, String str, String dateStr, Integer time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_process);
        // getExtras() is read without a null check, so the starting intent must carry extras.
        corpLevel = (CorpLevel) getIntent().getExtras().get("mProjectType");
        isUrgency = getIntent().getExtras().getBoolean("isUrgency");
        ButterKnife.bind(this);
        if (corpLevel != null && corpLevel.getCounts() > 0) {
            int count = corpLevel.getCounts();
            // No case breaks until case 1. So count 3 shows buttons 2, 1 and 0, count 4 shows all
            // four, and counts above 4 match no case and show none. getResults() must hold at
            // least count entries.
            switch (count) {
                case 4:
                    rtv_radius3.setVisibility(View.VISIBLE);
                    rtv_radius3.setText(corpLevel.getResults().get(3).getName());
                case 3:
                    rtv_radius2.setText(corpLevel.getResults().get(2).getName());
                    rtv_radius2.setVisibility(View.VISIBLE);
                case 2:
                    rtv_radius1.setText(corpLevel.getResults().get(1).getName());
                    rtv_radius1.setVisibility(View.VISIBLE);

                case 1:
                    rtv_radius.setText(corpLevel.getResults().get(0).getName());
                    rtv_radius.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick({R.id.back_layout_bslc, R.id.rtv_radius, R.id.rtv_radius1, R.id.rtv_radius2, R.id.rtv_radius3
    , R.id.tv_confirm, R.id.rl_select_date})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_layout_bslc:
                finish();
                break;
            case R.id.rtv_radius:
                chooseType(0);
                break;
            case R.id.rtv_radius1:
                chooseType(1);
                break;
            case R.id.rtv_radius2:
                chooseType(2);
                break;
            case R.id.rtv_radius3:
                chooseType(3);
                break;
            case R.id.rl_select_date:
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added. Month and day go through
                        // TUtils.formatDigit with width 2, and the three parts are joined with
                        // hyphens.
                        ed_confirm_date.setText(String.format(Locale.getDefault(), "%d-%s-%s", year, TUtils.formatDigit(monthOfYear + 1, 2), TUtils.formatDigit(dayOfMonth, 2)));
                    }
                }).show(getFragmentManager(), "DatePickerDialog");
                break;
            case R.id.tv_confirm:
                // Each input's extra is added only when that input is non-empty. typeSearch,
                // isUrgency, blueInfo and isYushen are always sent.
                Intent intent = new Intent();
                intent.setClass(this, SearchResultProcessActivity.class);
                intent.putExtra("typeSearch", type);
                LogUtils.e("lq","type = "+type);
                String info = "";
                if (type != -1){
                    // Example: level "A", text "x" and day count 3 give info "A,x", then a comma,
                    // the remaining-time label, "3" and the day label. Empty fields add nothing,
                    // and the first part added has no leading comma.
                    info = info + corpLevel.getResults().get(chooseType).getName();
                }
                if (!ed_str.getText().toString().equals("")){
                    intent.putExtra("strSearch", ed_str.getText().toString());
                    if (info.equals("")){
                        info = info + ed_str.getText().toString();
                    }else info = info + ","+ed_str.getText().toString();
                }
                if (!ed_confirm_date.getText().toString().equals("")) {
                    intent.putExtra("dataSearch", ed_confirm_date.getText().toString());
                    if (info.equals("")){
                        info = info + "提交时间" + ed_confirm_date.getText().toString();
                    }else info = info + ","+"提交时间"+ed_confirm_date.getText().toString();
                }
                if (!ed_time.getText().toString().equals("")) {
                    // Integer.parseInt throws NumberFormatException on text that is not a whole
                    // number, such as "1.5".
                    intent.putExtra("timeSearch", Integer.parseInt(ed_time.getText().toString()));
                    if (info.equals("")){
                        info = info + "剩余时间" + ed_time.getText().toString() + "天";
                    }else info = info + "，"+"剩余时间"+ed_time.getText().toString()+"天";
                }
                intent.putExtra("isUrgency", isUrgency);
                intent.putExtra("blueInfo", info);
                // isYushen is always the inverse of isUrgency.
                intent.putExtra("isYushen",!isUrgency);
                startActivity(intent);
                // Because this activity finishes here, going back from the results screen does not
                // return to this form.
                finish();
                break;
        }
    }

    /**
     * Resets all four buttons to background 0 and black text, then highlights only the chosen one
     * with a gray background and blue text. The chosen entry's id must be an integer string, or
     * parseInt throws before any styling happens.
     */
    private void chooseType(int choose) {
        chooseType = choose;
        type = Integer.parseInt(corpLevel.getResults().get(choose).getId());
        rtv_radius.setBackgroud1(0);
        rtv_radius1.setBackgroud1(0);
        rtv_radius2.setBackgroud1(0);
        rtv_radius3.setBackgroud1(0);
        rtv_radius.setTextColor(getResources().getColor(R.color.text_black));
        rtv_radius1.setTextColor(getResources().getColor(R.color.text_black));
        rtv_radius2.setTextColor(getResources().getColor(R.color.text_black));
        rtv_radius3.setTextColor(getResources().getColor(R.color.text_black));
        switch (choose) {
            case 0:
                rtv_radius.setBackgroud1(Color.rgb(225, 225, 225));
                rtv_radius.setTextColor(getResources().getColor(R.color.choose_blue));
                break;
            case 1:
                rtv_radius1.setBackgroud1(Color.rgb(225, 225, 225));
                rtv_radius1.setTextColor(getResources().getColor(R.color.choose_blue));
                break;
            case 2:
                rtv_radius2.setBackgroud1(Color.rgb(225, 225, 225));
                rtv_radius2.setTextColor(getResources().getColor(R.color.choose_blue));
                break;
            case 3:
                rtv_radius3.setBackgroud1(Color.rgb(225, 225, 225));
                rtv_radius3.setTextColor(getResources().getColor(R.color.choose_blue));
                break;
        }
    }
}
