/*
 * Request body for updating the user's own unit; one constructor sets only the description and the
 * other sets all four editable fields.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 修改本单位信息 /corp/update，只修改传了的字段
 */
public class UpdateCompanyInfoRequest {
    private String sessid;
    private String linkman; //联系人
    private String mobile;  //联系电话
    private String address; //单位地址
    private String remark;  //单位描述

    /**
     * Leaves linkman, mobile and address null, meaning they are not passed and stay unchanged.
     */
    public UpdateCompanyInfoRequest(String sessid, String remark) {
        this.sessid = sessid;
        this.remark = remark;
    }

    public UpdateCompanyInfoRequest(String sessid, String linkman, String mobile, String address, String remark) {
        this.sessid = sessid;
        this.linkman = linkman;
        this.mobile = mobile;
        this.address = address;
        this.remark = remark;
    }
}
