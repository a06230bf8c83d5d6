package com.lorrovex.radiation.hpsystem.bean;

/**
 * 不带数据的返回结果
 */
public class NullResult {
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
