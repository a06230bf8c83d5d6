/*
 * Login reply with the session id that request beans take through setSessid, the user id, role
 * code, display name and avatar address, plus error text from ErrorResult.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 登录结果 /login (/user/detail 同样结构)
 */
public class LoginResult extends ErrorResult {
    private boolean success;
    private String sessid;
    private String userid;
    private String role;     //角色，见Config
    private String realname;
    private String link;     //头像地址

    public boolean isSuccess() {
        return success;
    }

    public String getSessid() {
        return sessid;
    }

    public String getUserid() {
        return userid;
    }

    public String getRole() {
        return role;
    }

    public String getRealname() {
        return realname;
    }

    public String getLink() {
        return link;
    }
}
