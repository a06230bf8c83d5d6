/*
 * Holds the contact list reply: a success flag and a list of contacts, each with an id, a display
 * name and an avatar address. Every field has only a getter, so values come from whatever fills
 * the object from the reply.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 联系人列表 /chat/contactor/list
 */
public class ContactsListResult {
    private boolean success;
    /**
     * Stays null unless the reply sets it, since no default list is created.
     */
    private List<ContactsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ContactsBean> getResults() {
        return results;
    }

    public static class ContactsBean {
        private String id;       //用户id
        private String realname;
        private String link;     //头像

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getLink() {
            return link;
        }
    }
}
