package com.lorrovex.radiation.hpsystem.bean;

/**
 * 评分结果 /project/score (表单)
 */
public class SuccessResult {
    private boolean success;
    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
