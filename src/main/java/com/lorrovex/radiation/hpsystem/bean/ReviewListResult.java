/*
 * Models the reply listing review agencies, each with a name and its contact people, as objects
 * with getters and no setters. RequestUtil merges every agency's contact list into one list.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 环评机构及其人员 /chat/contactor/agencylist
 */
public class ReviewListResult {
    private boolean success;
    /**
     * May be null, so callers check it before iterating.
     */
    private List<ReviewBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ReviewBean> getResults() {
        return results;
    }

    public static class ReviewBean {
        private String name; //环评机构名称
        /**
         * Contacts of this agency; this list may also be null.
         */
        private List<ReviewContactsBean> list;

        public String getName() {
            return name;
        }

        public List<ReviewContactsBean> getList() {
            return list;
        }
    }

    public static class ReviewContactsBean {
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
