package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 字典数据：建设性质、排水去向、企业资质等级、审核结果
 */
public class CorpLevel implements Serializable {
    private boolean success;
    private ErrorBean error;
    private List<ResultsBean> results;
    private int counts;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public int getCounts() {
        return counts;
    }

    public static class ErrorBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }

    public static class ResultsBean implements Serializable {
        private String id;
        private String name;

        public ResultsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
