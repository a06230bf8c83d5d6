/*
 * Carries one dictionary list as id and name pairs plus a count, with error text inherited from
 * ErrorResult. The class and its entries are Serializable, so a loaded dictionary can be passed on
 * whole.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 字典数据：建设性质、排水去向、企业资质等级、审核结果
 */
public class CorpLevel extends ErrorResult implements Serializable {
    private boolean success;
    private List<ResultsBean> results;
    /**
     * A separate field from results, so it is not derived from the list's size.
     */
    private int counts;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public int getCounts() {
        return counts;
    }

    public static class ResultsBean implements Serializable {
        private String id;
        private String name;

        /**
         * Entries can be built in code as well as read from a reply, since this constructor sets
         * both fields.
         */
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
