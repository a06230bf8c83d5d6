package com.lorrovex.radiation.hpsystem.bean;

/**
 * socket msg_read 已读回执
 */
public class MsgReadResult {
    private String rid; //已读消息的人

    public String getRid() {
        return rid;
    }
}
