/*
 * Paged reply for the bureau's score lists: a success flag, the total page count and one entry per
 * project with its id, the agency's current score and name, edit count, company, project name,
 * site, construction type and start and end times.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 环保局评分列表 /project/score/list, /project/score/mylist
 */
public class HPScoreResult extends ErrorResult {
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
        private String id;          //项目id
        /**
         * A double here, while ProjectScoreListResult keeps score_now as a String; any rounding
         * for display is up to the caller.
         */
        private double score_now;   //环评单位当前得分
        private String agency_name; //环评单位
        private int modify;         //修改次数
        private String info_corp;   //建设单位
        private String name;        //项目名称
        private String info_addr;   //建设地点
        private int type;           //建设性质
        /**
         * start_time and end_time are unformatted strings; no parsing happens here.
         */
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public double getScore_now() {
            return score_now;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public int getModify() {
            return modify;
        }

        public String getInfo_corp() {
            return info_corp;
        }

        public String getName() {
            return name;
        }

        public String getInfo_addr() {
            return info_addr;
        }

        public int getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
