/*
 * Holds chat history as a success flag and a message list. ChatAdapter puts a ChatBean on the left
 * when CREATE_BY equals the peer's id. It shows a right-side message as read when read is true or
 * UPDATE_DATE is non-empty.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 聊天记录 (socket getChatRecords 的应答, /chat/history/{user})
 */
public class ChatListResult {
    private boolean success;
    private List<ChatBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ChatBean> getResults() {
        return results;
    }

    public static class ChatBean {
        private String id;
        private String CREATE_BY;   //发送人id
        private String CREATE_DATE; //发送时间
        private String UPDATE_DATE; //已读时间，为空表示未读
        private String content;
        /**
         * Kept only on the device. Nothing in this class fills it from the server's UPDATE_DATE.
         */
        private boolean read;       //收到已读回执后标记

        public String getId() {
            return id;
        }

        public String getCREATE_BY() {
            return CREATE_BY;
        }

        /**
         * CREATE_BY and content are the only server fields with setters, so code can fill them
         * when building a bean itself.
         */
        public void setCREATE_BY(String CREATE_BY) {
            this.CREATE_BY = CREATE_BY;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getUPDATE_DATE() {
            return UPDATE_DATE;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
