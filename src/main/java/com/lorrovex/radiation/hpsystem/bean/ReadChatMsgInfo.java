/*
 * Holds a read receipt for one chat session: the sender, the reader and the ids of the messages
 * being marked read. It exposes only setters and no getters.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * socket msg_read：标记消息已读
 */
public class ReadChatMsgInfo {
    private String sessid;
    private String sid; //发消息的人
    private String rid; //读消息的人(自己)
    /**
     * Each entry carries only one message id.
     */
    private List<ListBean> list;

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id; //消息id

        public void setId(String id) {
            this.id = id;
        }
    }
}
