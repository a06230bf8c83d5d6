/*
 * Holds the company details request's result. The list holds ResultsBean entries, each carrying
 * contact fields and a nested DetailBean.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 本单位信息 /corp/detail
 */
public class CompanyInfoResult {
    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String name;    //单位名称
        private String remark;  //单位描述
        private String address; //单位地址
        private String linkman; //联系人
        private String mobile;  //联系电话
        private DetailBean detail;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public DetailBean getDetail() {
            return detail;
        }

        /**
         * level is a number, while score is kept as a String.
         */
        public static class DetailBean {
            private int level;    //资质等级
            private String score; //评分

            public int getLevel() {
                return level;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
