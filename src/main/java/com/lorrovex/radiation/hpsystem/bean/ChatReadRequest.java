/*
 * Pairs a session id with a list of ChatReadInfo records; the constructor and setter keep the list
 * reference itself, so later changes to that list show through getList.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

public class ChatReadRequest {
    private String sessid;
    private List<ChatReadInfo> list;

    public ChatReadRequest(String sessid, List<ChatReadInfo> list){
        this.sessid = sessid;
        this.list = list;
    }

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public List<ChatReadInfo> getList() {
        return list;
    }

    public void setList(List<ChatReadInfo> list) {
        this.list = list;
    }

}
