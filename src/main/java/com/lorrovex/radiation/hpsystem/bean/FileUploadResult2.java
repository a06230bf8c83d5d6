package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;

/**
 * 文件登记/删除结果 /file/upload, /file/delete/{id}
 */
public class FileUploadResult2 {
    private boolean success;
    private List<ResultsBean> results;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public ErrorBean getError() {
        return error;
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

    public static class ErrorBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
