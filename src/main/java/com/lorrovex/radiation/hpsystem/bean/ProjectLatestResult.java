/*
 * Reply for a company's current project: a success flag and results entries with project id,
 * status, handling method and delegation state, all Serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业当前项目 /project/latest
 */
public class ProjectLatestResult extends ErrorResult implements Serializable {
    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String id;
        private int status;    //项目状态，0可新建申报
        /**
         * A string, so compare with equals against "1" or "2", not with ==.
         */
        private String method; //办理方式 "1"/"2"
        /**
         * An int, so an absent value reads as 0, the same as not delegated.
         */
        private int rs_wt;     //委托状态：0未委托，-1等待接受

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getMethod() {
            return method;
        }

        public int getRs_wt() {
            return rs_wt;
        }
    }
}
