/*
 * Reply for a paged company list: success flag, page info with the total page count, and one entry
 * per company with its score, qualification level id, delegation state, delegated project and
 * contact details. Error text comes from ErrorResult, and the outer class and both nested beans
 * are Serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业(环评机构)列表 /corp/list
 */
public class CorpListResult extends ErrorResult implements Serializable {
    private boolean success;
    private PageinfoBean pageinfo;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PageinfoBean implements Serializable {
        /**
         * An int, so it reads 0 unless the reply sets it.
         */
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }

    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String address;
        /**
         * score and level are strings, so any numeric comparison or sorting needs parsing by the
         * caller.
         */
        private String score;
        private String level;   //资质等级id
        /**
         * A string, so compare with equals against "1", "0" or "-1", not with ==.
         */
        private String result;  //委托状态：1委托中，0委托被拒绝，-1等待接受
        private String project; //委托的项目id，为空表示未委托
        private String linkman;
        private String mobile;
        private String remark;  //机构介绍

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }

        public String getResult() {
            return result;
        }

        public String getProject() {
            return project;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRemark() {
            return remark;
        }
    }
}
