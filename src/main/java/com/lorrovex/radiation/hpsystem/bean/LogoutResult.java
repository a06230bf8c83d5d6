/*
 * Logout reply with only a success flag; it does not extend ErrorResult.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 登出结果 /logout
 */
public class LogoutResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
