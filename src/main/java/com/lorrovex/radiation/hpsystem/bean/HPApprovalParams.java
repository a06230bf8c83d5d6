/*
 * Holds ten string values (type, hpType, month, year, area, modify, time and three project fields)
 * and implements Parcelable so an instance can be passed between Android components and rebuilt
 * there. writeToParcel writes the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field may be null, since Parcel string
 * writes and reads carry null through.
 */
package com.lorrovex.radiation.hpsystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HPApprovalParams implements Parcelable {
    private String type;
    private String hpType;
    private String month;
    private String year;
    private String area;
    private String modify;
    private String time;

    private String jsdw;//建设单位
    private String xmmc;//项目名称
    private String jsdd;//建设地点
    public String getJsdw() {
        return jsdw;
    }

    public void setJsdw(String jsdw) {
        this.jsdw = jsdw;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getJsdd() {
        return jsdd;
    }

    public void setJsdd(String jsdd) {
        this.jsdd = jsdd;
    }

    public String getHpType() {
        return hpType;
    }

    public void setHpType(String hpType) {
        this.hpType = hpType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<HPApprovalParams> CREATOR = new Creator<HPApprovalParams>() {
        @Override
        public HPApprovalParams createFromParcel(Parcel in) {
            return new HPApprovalParams(in);
        }

        @Override
        public HPApprovalParams[] newArray(int size) {
            return new HPApprovalParams[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: adding, removing or reordering a field here needs the
        // same change in the Parcel constructor, or values land in the wrong fields.
        dest.writeString(type);
        dest.writeString(hpType);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeString(area);
        dest.writeString(modify);
        dest.writeString(time);
        dest.writeString(jsdw);
        dest.writeString(xmmc);
        dest.writeString(jsdd);
    }


    public HPApprovalParams() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; protected, so outside code rebuilds
     * instances through CREATOR.
     */
    protected HPApprovalParams(Parcel in) {
        type = in.readString();
        hpType = in.readString();
        month = in.readString();
        year = in.readString();
        area = in.readString();
        modify = in.readString();
        time = in.readString();
        jsdw = in.readString();
        xmmc = in.readString();
        jsdd = in.readString();
    }
}
