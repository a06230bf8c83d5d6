/*
 * Reply listing the items to score for one project: each entry has an item id, a role type code, a
 * person's name, the score so far and a rating that can be set locally. Setters on results and
 * rating let the list be edited in place, and the whole result is Serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目的评分项 /project/score/detail/{id}
 */
public class HPRatingListResult extends ErrorResult implements Serializable {
    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean implements Serializable {
        private String id;       //评分项id
        private int type;        //2 评审专家，6 环评单位，8 编制人员
        private String realname;
        private float score;     //已评分数
        /**
         * Starts at 0 unless the reply or setRating sets it.
         */
        private float rating;    //本次打的星级

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getRealname() {
            return realname;
        }

        public float getScore() {
            return score;
        }

        public float getRating() {
            return rating;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }
    }
}
