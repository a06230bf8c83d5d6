package com.lorrovex.radiation.hpsystem.bean;

/**
 * 环评机构列表 /corp/agencylist
 */
public class CorpAgencyListResult {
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
