package com.lorrovex.radiation.hpsystem.receiver;

/**
 * 聊天消息：由 ServiceManager 从 r_privateMsg 推送中解析
 * (sid, spic, msg, sname, time, msgid)。
 */
public class ChatMessage {

    /**
     * uid : 发送者 ID
     * link : 发送者头像地址
     * msg : 消息内容
     * sname : 发送者姓名
     * time : 发送时间 yyyy-MM-dd HH:mm:ss
     * msgid : 消息 ID
     */

    private String uid;
    private String link;
    private String msg;
    private String sname;
    private String time;
    private String msgid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}
