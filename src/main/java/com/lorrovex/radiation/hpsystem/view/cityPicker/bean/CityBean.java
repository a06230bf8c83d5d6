package com.lorrovex.radiation.hpsystem.view.cityPicker.bean;

import java.util.List;

/**
 * 第二级（市），id 为行政区划编码或服务器返回的 id
 */
public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> districtList;

    public CityBean(String id, String name, List<DistrictBean> districtList) {
        this.id = id;
        this.name = name;
        this.districtList = districtList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
