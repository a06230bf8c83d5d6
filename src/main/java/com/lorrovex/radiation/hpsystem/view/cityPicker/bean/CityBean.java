/*
 * City entry holding an id and a display name with no setters, built by CityPickerView from the
 * second level of the region data.
 */
package com.lorrovex.radiation.hpsystem.view.cityPicker.bean;

/**
 * 第二级（市），id 为行政区划编码或服务器返回的 id
 */
public class CityBean {
    private String id;
    private String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
