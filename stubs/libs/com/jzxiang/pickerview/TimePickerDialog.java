// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview), not the library's own code.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A date picker shown at the bottom of the screen: a title bar (cancel, title, sure) in the theme
 * colour over one column per field of the type (year, month, day). The columns keep within the
 * min and max time and start at the current time; sure hands the picked time in milliseconds to
 * the callback.
 */
public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mCancelString;
    private String mSureString;
    private String mTitleString;
    private boolean mCyclic;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private long mCurrentMillseconds;
    private Type mType;
    private int mThemeColor;
    private int mWheelItemTextNormalColor;
    private int mWheelItemTextSelectorColor;
    private int mWheelItemTextSize;

    private final Calendar mMinCalendar = Calendar.getInstance();
    private final Calendar mMaxCalendar = Calendar.getInstance();
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMinCalendar.setTimeInMillis(mMinMillseconds);
        mMaxCalendar.setTimeInMillis(mMaxMillseconds);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(Math.max(mMinMillseconds, Math.min(mMaxMillseconds, mCurrentMillseconds)));

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 标题栏：取消 / 标题 / 确定
        LinearLayout toolbar = new LinearLayout(getContext());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(mThemeColor);
        TextView cancel = createToolbarText(mCancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = createToolbarText(mTitleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = createToolbarText(mSureString);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millseconds = getPickedMillseconds();
                dismiss();
                mCallBack.onDateSet(TimePickerDialog.this, millseconds);
            }
        });
        toolbar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        toolbar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        toolbar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 滚轮
        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int padding = dp(12);
        wheels.setPadding(padding, padding, padding, padding);
        mYearPicker = addColumn(wheels, "年");
        mYearPicker.setMinValue(mMinCalendar.get(Calendar.YEAR));
        mYearPicker.setMaxValue(mMaxCalendar.get(Calendar.YEAR));
        mYearPicker.setWrapSelectorWheel(mCyclic);
        mYearPicker.setValue(current.get(Calendar.YEAR));
        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange();
            }
        });
        if (mType != Type.YEAR) {
            mMonthPicker = addColumn(wheels, "月");
            mMonthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
        }
        if (mType == Type.YEAR_MONTH_DAY) {
            mDayPicker = addColumn(wheels, "日");
        }
        updateMonthRange();
        if (mMonthPicker != null) {
            mMonthPicker.setValue(current.get(Calendar.MONTH) + 1);
            updateDayRange();
        }
        if (mDayPicker != null) {
            mDayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createToolbarText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    /**
     * Adds a wheel and its unit label; the wheel shows the selected text colour and size (the
     * platform wheel takes them from Android 10 on), the label the normal colour.
     */
    private NumberPicker addColumn(LinearLayout wheels, String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mWheelItemTextSelectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mWheelItemTextSize, getResources().getDisplayMetrics()));
        }
        TextView label = new TextView(getContext());
        label.setText(unit);
        label.setTextColor(mWheelItemTextNormalColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mWheelItemTextSize);
        label.setPadding(dp(4), 0, dp(12), 0);
        wheels.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Months 1-12, cut at the min / max month in the first / last year.
     */
    private void updateMonthRange() {
        if (mMonthPicker == null) {
            return;
        }
        int year = mYearPicker.getValue();
        int minMonth = year == mMinCalendar.get(Calendar.YEAR) ? mMinCalendar.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == mMaxCalendar.get(Calendar.YEAR) ? mMaxCalendar.get(Calendar.MONTH) + 1 : 12;
        mMonthPicker.setMinValue(minMonth);
        mMonthPicker.setMaxValue(maxMonth);
        mMonthPicker.setWrapSelectorWheel(mCyclic);
        updateDayRange();
    }

    /**
     * Days of the picked month, cut at the min / max day in the first / last month.
     */
    private void updateDayRange() {
        if (mDayPicker == null) {
            return;
        }
        int year = mYearPicker.getValue();
        int month = mMonthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int minDay = year == mMinCalendar.get(Calendar.YEAR) && month == mMinCalendar.get(Calendar.MONTH) + 1
                ? mMinCalendar.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = year == mMaxCalendar.get(Calendar.YEAR) && month == mMaxCalendar.get(Calendar.MONTH) + 1
                ? mMaxCalendar.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayPicker.setMinValue(minDay);
        mDayPicker.setMaxValue(maxDay);
        mDayPicker.setWrapSelectorWheel(mCyclic);
    }

    /**
     * The current time with the picked fields put in, kept within min and max.
     */
    private long getPickedMillseconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(mMinMillseconds, Math.min(mMaxMillseconds, mCurrentMillseconds)));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, mYearPicker.getValue());
        if (mMonthPicker != null) {
            calendar.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
        }
        if (mDayPicker != null) {
            day = mDayPicker.getValue();
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return Math.max(mMinMillseconds, Math.min(mMaxMillseconds, calendar.getTimeInMillis()));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private OnDateSetListener mCallBack;
        private String mCancelString = "取消";
        private String mSureString = "确定";
        private String mTitleString = "";
        private boolean mCyclic = true;
        private long mCurrentMillseconds = System.currentTimeMillis();
        private long mMinMillseconds = mCurrentMillseconds;
        private long mMaxMillseconds = mCurrentMillseconds;
        private Type mType = Type.YEAR_MONTH_DAY;
        private int mThemeColor = Color.parseColor("#999999");
        private int mWheelItemTextNormalColor = Color.parseColor("#999999");
        private int mWheelItemTextSelectorColor = Color.parseColor("#333333");
        private int mWheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener callBack) {
            mCallBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            mCancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            mSureString = sureString;
            return this;
        }

        public Builder setTitleStringId(String titleString) {
            mTitleString = titleString;
            return this;
        }

        /**
         * Whether the wheels wrap round from last to first.
         */
        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mWheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mWheelItemTextSelectorColor = color;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setWheelItemTextSize(int size) {
            mWheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mCallBack = mCallBack;
            dialog.mCancelString = mCancelString;
            dialog.mSureString = mSureString;
            dialog.mTitleString = mTitleString;
            dialog.mCyclic = mCyclic;
            dialog.mMinMillseconds = mMinMillseconds;
            dialog.mMaxMillseconds = mMaxMillseconds;
            dialog.mCurrentMillseconds = mCurrentMillseconds;
            dialog.mType = mType;
            dialog.mThemeColor = mThemeColor;
            dialog.mWheelItemTextNormalColor = mWheelItemTextNormalColor;
            dialog.mWheelItemTextSelectorColor = mWheelItemTextSelectorColor;
            dialog.mWheelItemTextSize = mWheelItemTextSize;
            return dialog;
        }
    }
}
