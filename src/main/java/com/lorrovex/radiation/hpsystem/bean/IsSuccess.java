package com.lorrovex.radiation.hpsystem.bean;

/**
 * 只关心是否成功的返回结果
 */
public class IsSuccess {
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
