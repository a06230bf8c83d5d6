/*
 * Holds a nested query result passed back from the GIS page. Results hold lists of entries, and
 * each entry pairs planning text containing {file} markers with the files to insert there. Every
 * nested class implements Serializable, which Java serialization needs for each object in the
 * tree, not just the root.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 准入引擎查询结果(由gis页面传回)
 */
public class ZRYQInfo implements Serializable {
    /**
     * There are no setters at any level, so each list is whatever was filled in when the object
     * was built, or null.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String content; //规划内容，{file}处插入文件
            private List<FileBean> files;

            public String getContent() {
                return content;
            }

            public List<FileBean> getFiles() {
                return files;
            }

            public static class FileBean implements Serializable {
                private String title;
                private String path; //文件路径(带扩展名)
                private String url;  //文件地址

                public String getTitle() {
                    return title;
                }

                public String getPath() {
                    return path;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
