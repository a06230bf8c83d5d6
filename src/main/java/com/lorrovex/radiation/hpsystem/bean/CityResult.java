/*
 * Holds the region tree as a list of top-level nodes. Each node lists its own sub-regions in the
 * same ResultsBean type.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区划 /xzqh/list：省 > 市 > 区县，逐级放在children里
 */
public class CityResult extends ErrorResult implements Serializable {
    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * Implements Serializable like the outer class, so the whole tree serializes together.
     */
    public static class ResultsBean implements Serializable {
        private String id;
        private String name;
        private List<ResultsBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ResultsBean> getChildren() {
            return children;
        }
    }
}
