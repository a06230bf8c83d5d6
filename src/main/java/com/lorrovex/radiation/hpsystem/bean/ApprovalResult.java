/*
 * Holds one statistics page: a success flag, paging totals and the rows. Fields have getters only.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 审批统计列表 /statistic/project/list
 */
public class ApprovalResult extends ErrorResult {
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

    /**
     * Totals for the whole query rather than for this page.
     */
    public static class PageinfoBean {
        private int totalpage;
        private int records;

        public int getTotalpage() {
            return totalpage;
        }

        public int getRecords() {
            return records;
        }
    }

    /**
     * One approved project row. type and modify are plain ints, and the meaning of each type value
     * is not defined in this class.
     */
    public static class ListBean {
        private String info_corp;   //建设单位
        private String name;        //项目名称
        private String info_addr;   //建设地点
        private int type;           //建设性质
        private String start_time;  //申请时间
        private String end_time;    //最后处理时间
        private String agency_name; //经办单位
        /**
         * Number of changes made to the project.
         */
        private int modify;         //修改次数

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

        public String getAgency_name() {
            return agency_name;
        }

        public int getModify() {
            return modify;
        }
    }
}
