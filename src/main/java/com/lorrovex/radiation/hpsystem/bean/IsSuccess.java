/*
 * Reply carrying only a success flag, plus the inherited error message.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 只关心是否成功的返回结果
 */
public class IsSuccess extends ErrorResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
