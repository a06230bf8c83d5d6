/*
 * Callback for the city picker: onSelected receives the chosen province and city on confirm, and
 * onCancel runs when the picker is cancelled.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.Interface;

import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.CityBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.DistrictBean;
import com.lorrovex.radiation.hpsystem.view.cityPicker.bean.ProvinceBean;

/**
 * 城市选择器的回调：确定时回传选中的省、市、区（不显示的一级为 null），取消时回调 onCancel。
 */
public abstract class OnCityItemClickListener {

    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
