/*
 * Paged reply for to-do and done items: a success flag, page info with total pages and record
 * count, and one entry per item with company, site, create and update times, construction type,
 * days left, process step and review result. ListBean is Serializable so a single item can be
 * handed on alone, and setPageinfo lets the page info be replaced after loading.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 待办/已办事项列表 /process/list
 */
public class ProcessListResult extends ErrorResult {
    private boolean success;
    private PageinfoBean pageinfo;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public PageinfoBean getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageinfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PageinfoBean {
        private int totalpage;
        /**
         * Stays 0 unless the reply sets it, like totalpage.
         */
        private int records; //总条数

        public int getTotalpage() {
            return totalpage;
        }

        public int getRecords() {
            return records;
        }
    }

    public static class ListBean implements Serializable {
        private String id;          //事项id
        private String info_corp;   //建设单位
        private String info_addr;   //建设地点
        private String CREATE_DATE; //创建时间
        private String UPDATE_DATE; //更新时间
        private int type;           //建设性质
        /**
         * An int, so a missing value reads as 0, the same as no days left.
         */
        private int left_date;      //办理剩余天数
        private int proc_type;      //过程类型：1预审，5初审，8受理，9公示，10发批文
        /**
         * 0 is also the default for an unset int, so a missing result cannot be told apart from a
         * rejection.
         */
        private int result;         //审核结果：-1待审，0驳回，1通过

        public String getId() {
            return id;
        }

        public String getInfo_corp() {
            return info_corp;
        }

        public String getInfo_addr() {
            return info_addr;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getUPDATE_DATE() {
            return UPDATE_DATE;
        }

        public int getType() {
            return type;
        }

        public int getLeft_date() {
            return left_date;
        }

        public int getProc_type() {
            return proc_type;
        }

        public int getResult() {
            return result;
        }
    }
}
