/*
 * Reply for a paged file list: a success flag, the total page count and one entry per file with
 * title, path and link. ListBean is Serializable and lets path and link be changed after loading,
 * so an entry can be adjusted and passed on alone.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 文件列表 /File/List
 */
public class FileListResult extends ErrorResult {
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
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }

    public static class ListBean implements Serializable {
        private String title;
        private String path; //文件路径(带扩展名)
        private String link; //文件地址

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        /**
         * Only path and link are mutable; title stays as received.
         */
        public void setPath(String path) {
            this.path = path;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
