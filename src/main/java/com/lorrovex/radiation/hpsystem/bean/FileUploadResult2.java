/*
 * Reply for file registration or deletion: a success flag, results holding the file's id and link,
 * and error text inherited from ErrorResult.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 文件登记/删除结果 /file/upload, /file/delete/{id}
 */
public class FileUploadResult2 extends ErrorResult {
    private boolean success;
    /**
     * Null unless the reply sets it; nothing here checks its size.
     */
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String id;
        private String link;

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }
    }
}
