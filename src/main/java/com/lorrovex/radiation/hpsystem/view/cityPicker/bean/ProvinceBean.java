/*
 * Province entry holding an id, a display name and its cities; CityPickerView filters provinces by
 * id and indexes getCityList by the city wheel's value.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.bean;

import java.util.List;

/**
 * 第一级（省）
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> cityList;

    public ProvinceBean(String id, String name, List<CityBean> cityList) {
        this.id = id;
        this.name = name;
        this.cityList = cityList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
