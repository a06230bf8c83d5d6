package com.lorrovex.radiation.hpsystem.view.cityPicker.bean;

/**
 * 第三级（区、县）：选择器只有省市两级，onSelected 的 district 为 null
 */
public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }
}
