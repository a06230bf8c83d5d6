package com.lorrovex.radiation.hpsystem.view.cityPicker.bean;

/**
 * 第三级（区、县）
 */
public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
