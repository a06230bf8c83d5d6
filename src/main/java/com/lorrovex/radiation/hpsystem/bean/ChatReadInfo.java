/*
 * Holds one chat record's id with an optional creator and creation date, all kept as strings.
 */
package com.lorrovex.radiation.hpsystem.bean;

public class ChatReadInfo {
    private String id;
    private String CREAT_BY;
    private String CREATE_DATE;

    /**
     * Leaves CREAT_BY and CREATE_DATE null, for callers that only have the id.
     */
    public ChatReadInfo(String id){
        this.id = id;
    }

    /**
     * Stores all three values as given, with no check or formatting of the date string.
     */
    public ChatReadInfo(String id, String CREAT_BY, String CREATE_DATE){
        this.id = id;
        this.CREAT_BY = CREAT_BY;
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCREAT_BY() {
        return CREAT_BY;
    }

    public void setCREAT_BY(String CREAT_BY) {
        this.CREAT_BY = CREAT_BY;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }
}
