/*
 * Request body for submitting scores: session id, project id and a list of item id and score
 * pairs. Setters only, so it is built in code and sent.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 提交评分 /project/score
 */
public class RatingJson {
    private String sessid;
    private String project; //项目id
    private List<ListBean> list;

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;   //评分项id
        /**
         * Same float type as HPRatingListResult's score and rating, so a value moves between them
         * without conversion.
         */
        private float score;

        public void setId(String id) {
            this.id = id;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
