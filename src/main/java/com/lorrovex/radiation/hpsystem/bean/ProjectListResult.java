/*
 * Paged reply for a company's declared projects: a success flag, the total page count and one
 * entry per project with company, site, times, agency, construction type, handling method, status
 * codes and the approval document address. ListBean is Serializable, so a single project can be
 * passed on alone, and the outer class is Serializable through ErrorResult.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业申报项目列表 /project/list
 */
public class ProjectListResult extends ErrorResult {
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

    public static class ListBean implements Serializable {
        private String id;
        private String info_corp;     //建设单位
        private String info_addr;     //建设地点
        private String start_time;    //申报时间
        private String end_time;      //当前步骤结束时间，为空表示进行中
        private String agency_name;   //环评单位
        private int type;             //建设性质
        /**
         * A string, so compare with equals against "1" or "2", not with ==.
         */
        private String method;        //办理方式 "1"/"2"
        private int status;           //办理状态
        /**
         * Unset reads as 0, which is also the voided value, so a missing field shows as voided.
         */
        private int status_available; //0表示已作废
        private int ywstatus;         //办理方式2的业务状态
        /**
         * Null unless the reply sets it; nothing here checks it before use.
         */
        private String url;           //批文地址

        public String getId() {
            return id;
        }

        public String getInfo_corp() {
            return info_corp;
        }

        public String getInfo_addr() {
            return info_addr;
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

        public int getType() {
            return type;
        }

        public String getMethod() {
            return method;
        }

        public int getStatus() {
            return status;
        }

        public int getStatus_available() {
            return status_available;
        }

        public int getYwstatus() {
            return ywstatus;
        }

        public String getUrl() {
            return url;
        }
    }
}
