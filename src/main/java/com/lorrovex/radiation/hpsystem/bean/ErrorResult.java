/*
 * Base for replies that may carry a server error: an optional error object with a message,
 * Serializable so every subclass is Serializable too.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;

/**
 * 带错误信息的返回结果基类
 */
public class ErrorResult implements Serializable {
    /**
     * Left null unless set, so check it before calling getMsg.
     */
    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public static class ErrorBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
