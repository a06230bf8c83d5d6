/*
 * Bottom dialog for choosing a province and a city from a two-level region tree. Either init loads
 * the tree into a province list and must run before showCityPicker, which needs the context it
 * stores; setConfig and the listener may be set at any time before showing. Each show builds a new
 * dialog from the current config, drops the GAT_IDS provinces unless isShowGAT is set, and keeps
 * the city wheel in step with the province wheel. Confirm passes the chosen beans to the listener,
 * and any cancel calls onCancel.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovex.radiation.hpsystem.bean.CityResult;
import com.lorrovex.radiation.hpsystem.view.cityPicker.Interface.OnCityItemClickListener;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.CityBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.ProvinceBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省市选择器：从屏幕底部弹出的对话框，上方为 取消/标题/确定，下方为省、市两列滚轮。
 * 数据来自 assets/city.json（init(Context)）或服务器返回的行政区划（init(Context, CityResult)），
 * 两者都是 [{id, name, children:[{id, name}]}] 的树。
 */
public class CityPickerView {
    /**
     * 台湾、香港、澳门的行政区划编码，setShowGAT(true) 时才显示
     */
    private static final List<String> GAT_IDS = Arrays.asList("710000", "810000", "820000");

    /**
     * Set by either init; the dialog, its views and dp2px all need it.
     */
    private Context mContext;
    /**
     * Starts empty, so a picker shown without a successful init has one blank item in each wheel.
     */
    private List<ProvinceBean> mProvinceList = new ArrayList<>();
    /**
     * Builder defaults until setConfig replaces it.
     */
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mOnCityItemClickListener;

    /**
     * 使用随应用发布的行政区划数据 assets/city.json
     */
    public void init(Context context) {
        mContext = context;
        // try-with-resources closes the asset stream whether or not parsing succeeds; the file is
        // read as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            // The anonymous TypeToken keeps the list's element type for Gson, which a plain
            // List.class would lose.
            List<CityResult.ResultsBean> results = new Gson().fromJson(reader,
                    new TypeToken<List<CityResult.ResultsBean>>() {
                    }.getType());
            mProvinceList = toProvinceList(results);
        } catch (IOException e) {
            // On a read failure the error is only printed, and mProvinceList keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * 使用服务器返回的行政区划：第一级为省，第二级为市
     */
    public void init(Context context, CityResult cityResult) {
        mContext = context;
        mProvinceList = toProvinceList(cityResult.getResults());
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mOnCityItemClickListener = listener;
    }

    /**
     * 按当前配置弹出选择器
     */
    public void showCityPicker() {
        // Filtered into a fresh list on every show, leaving mProvinceList intact; the province
        // wheel's indices refer to this list, which the listeners below capture.
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (ProvinceBean province : mProvinceList) {
            if (mConfig.isShowGAT() || !GAT_IDS.contains(province.getId())) {
                provinces.add(province);
            }
        }

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        //标题栏
        RelativeLayout titleLayout = new RelativeLayout(mContext);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // the dialog appears.
        titleLayout.setBackgroundColor(Color.parseColor(mConfig.getTitleBackgroundColor()));
        TextView cancelText = createTitleText("取消", mConfig.getCancelTextColor());
        TextView titleText = createTitleText(mConfig.getTitle(), mConfig.getTitleTextColor());
        TextView confirmText = createTitleText("确定", mConfig.getConfirTextColor());
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleLayout.addView(cancelText, cancelParams);
        titleLayout.addView(titleText, titleParams);
        titleLayout.addView(confirmText, confirmParams);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)));

        //滚轮：省、市
        LinearLayout wheelLayout = new LinearLayout(mContext);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provincePicker = createWheel();
        final NumberPicker cityPicker = createWheel();
        // Zero width with weight 1 for both wheels splits the row evenly.
        wheelLayout.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheelLayout.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rootLayout.addView(wheelLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        setWheelData(provincePicker, provinceNames, mConfig.isProvinceCyclic());
        // setWheelData has just set the province wheel to 0, so the cities shown first belong to
        // the first listed province.
        setWheelData(cityPicker, cityNames(selectedProvince(provinces, provincePicker)), true);

        // 省改变时刷新市，并回到第一项
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The city wheel always wraps and goes back to its first item; the province's
                // cyclic setting does not apply to it.
                setWheelData(cityPicker, cityNames(selectedProvince(provinces, provincePicker)), true);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so the OnCancelListener below runs and the
                // listener hears onCancel.
                dialog.cancel();
            }
        });
        // 取消按钮、返回键、点击外部都算取消
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mOnCityItemClickListener != null) {
                    mOnCityItemClickListener.onCancel();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both selections are read from the wheels before dismissing; confirm uses
                // dismiss, so onCancel is not called.
                ProvinceBean province = selectedProvince(provinces, provincePicker);
                CityBean city = selectedCity(province, cityPicker);
                dialog.dismiss();
                if (mOnCityItemClickListener != null) {
                    // 只有省市两级，没有区
                    mOnCityItemClickListener.onSelected(province, city, null);
                }
            }
        });

        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Bottom gravity with full width and wrapped height lays the dialog along the bottom edge
        // of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 行政区划树转为选择器的省、市
     */
    private List<ProvinceBean> toProvinceList(List<CityResult.ResultsBean> results) {
        List<ProvinceBean> provinceList = new ArrayList<>();
        // Only the first two levels are read: a child's own children are ignored, and a null
        // children list gives the province an empty city list, e.g. {id 1, name A, children null}
        // becomes province A with no cities.
        for (CityResult.ResultsBean provinceItem : results) {
            List<CityBean> cityList = new ArrayList<>();
            if (provinceItem.getChildren() != null) {
                for (CityResult.ResultsBean cityItem : provinceItem.getChildren()) {
                    cityList.add(new CityBean(cityItem.getId(), cityItem.getName()));
                }
            }
            provinceList.add(new ProvinceBean(provinceItem.getId(), provinceItem.getName(), cityList));
        }
        return provinceList;
    }

    private ProvinceBean selectedProvince(List<ProvinceBean> provinces, NumberPicker picker) {
        // The province wheel's range is 0 to provinces.size()-1, so its value indexes this list
        // directly; an empty list gives null.
        return provinces.isEmpty() ? null : provinces.get(picker.getValue());
    }

    private CityBean selectedCity(ProvinceBean province, NumberPicker picker) {
        // The city wheel is refilled whenever the province changes, so its value indexes the
        // current province's cities; no province or no cities gives null.
        return province == null || province.getCityList().isEmpty() ? null : province.getCityList().get(picker.getValue());
    }

    private List<String> cityNames(ProvinceBean province) {
        List<String> names = new ArrayList<>();
        if (province != null) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getName());
            }
        }
        return names;
    }

    /**
     * 换一列的数据并选中第一项；没有数据时显示一个空项
     */
    private void setWheelData(NumberPicker picker, List<String> names, boolean cyclic) {
        // An empty list becomes one blank item so the range 0..0 stays valid; a province with no
        // cities shows a blank city row and confirms with a null city.
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[names.size()]);
        // 先清掉旧的显示值再改范围，否则范围变大时旧数组不够长
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Every refill selects the first item, so an index from the previous list is never kept.
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker createWheel() {
        NumberPicker picker = new NumberPicker(mContext);
        // 只能滚动选择，不弹出输入法
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // 分隔线高度只有 Android 10 起可设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The config's dp height becomes pixels here, e.g. the default 2 dp is 6 px at density
            // 3.
            picker.setSelectionDividerHeight(dp2px(mConfig.getLineHeigh()));
        }
        return picker;
    }

    /**
     * Title-bar text: centred, 16 sp, with 15 dp padding on each side and its colour parsed from
     * the config string.
     */
    private TextView createTitleText(String text, String color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp2px(15), 0, dp2px(15), 0);
        return textView;
    }

    private int dp2px(float dp) {
        // The cast truncates, e.g. 15 dp at density 2.625 is 39.375 px and becomes 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
