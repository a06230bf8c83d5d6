/*
 * Reply for the assessment agency ranking: a success flag and one entry per agency with name,
 * score, qualification level, project count and edit statistics. Error text comes from
 * ErrorResult, and every value except level arrives as a string.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 环评机构排名 /statistic/ranking/agency
 */
public class HPOrganzitaionRankingResult extends ErrorResult {
    private boolean success;
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String name;        //机构名称
        private String score;       //评分
        /**
         * An int here but a string id in CorpListResult and the score lists, so matching across
         * them needs conversion.
         */
        private int level;          //资质等级
        private String num_project; //项目数
        private String avg_modify;  //平均修改次数
        private String num_modify;  //修改次数

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public int getLevel() {
            return level;
        }

        public String getNum_project() {
            return num_project;
        }

        public String getAvg_modify() {
            return avg_modify;
        }

        public String getNum_modify() {
            return num_modify;
        }
    }
}
