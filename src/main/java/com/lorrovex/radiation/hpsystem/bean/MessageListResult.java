/*
 * Reply for the conversation list: a success flag and one entry per contact with id, name, avatar,
 * unread count, last message text and its time. Unlike ContactsListResult, entries have setters,
 * so an existing entry can be changed in place, for instance to update its unread count or last
 * message without building a new one.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 会话列表 /chat/contactor/list (withMsg)
 */
public class MessageListResult {
    private boolean success;
    private List<MessageBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<MessageBean> getResults() {
        return results;
    }

    public static class MessageBean {
        private String id;           //对方用户id
        private String realname;
        private String link;         //头像
        /**
         * An int, so it reads 0 rather than null when unset.
         */
        private int newNumber;       //未读条数
        private String last_content; //最后一条消息
        /**
         * Kept as a string, so ordering conversations by time needs parsing.
         */
        private String last_date;    //最后一条消息时间

        public String getId() {
            return id;
        }

        /**
         * Each setter replaces one field and none validates its argument.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getNewNumber() {
            return newNumber;
        }

        public void setNewNumber(int newNumber) {
            this.newNumber = newNumber;
        }

        public String getLast_content() {
            return last_content;
        }

        public void setLast_content(String last_content) {
            this.last_content = last_content;
        }

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }
    }
}
