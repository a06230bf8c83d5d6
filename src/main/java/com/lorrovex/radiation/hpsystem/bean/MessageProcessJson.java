/*
 * Groups a session id, a filter string and a withMsg flag into one value; withMsg is a Boolean, so
 * it stays null until set and unboxing it while unset throws.
 */
package com.lorrovex.radiation.hpsystem.bean;

public class MessageProcessJson {
    private String sessid;
    private String filter;
    private Boolean withMsg;

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Boolean getWithMsg() {
        return withMsg;
    }

    public void setWithMsg(Boolean withMsg) {
        this.withMsg = withMsg;
    }

}
