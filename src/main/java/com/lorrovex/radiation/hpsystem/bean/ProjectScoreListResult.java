/*
 * Paged reply listing projects a company still has to score: a success flag, the total page count
 * and one entry per project with the agency's level id, name and current score, the company, site,
 * construction type and delegation and finish times.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 企业待评分项目列表 /project/score/list
 */
public class ProjectScoreListResult extends ErrorResult {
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

    public static class PageinfoBean {
        /**
         * Stays 0 unless the reply sets it.
         */
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }

    public static class ListBean {
        /**
         * ProjectScoreMyListResult entries have no such id, so only this list carries the project
         * id.
         */
        private String id;          //项目id
        private String level;       //环评单位资质等级id
        private String agency_name; //环评单位
        private String info_corp;   //建设单位
        private String info_addr;   //建设地点
        /**
         * A String here but a double in HPScoreResult, so parse it before any arithmetic.
         */
        private String score_now;   //环评单位当前得分
        private int type;           //建设性质
        private String wt_time;     //委托时间
        private String finish_time; //完成时间

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public String getInfo_corp() {
            return info_corp;
        }

        public String getInfo_addr() {
            return info_addr;
        }

        public String getScore_now() {
            return score_now;
        }

        public int getType() {
            return type;
        }

        public String getWt_time() {
            return wt_time;
        }

        public String getFinish_time() {
            return finish_time;
        }
    }
}
