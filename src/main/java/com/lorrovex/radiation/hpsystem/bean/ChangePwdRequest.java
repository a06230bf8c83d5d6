/*
 * Carries a session id and the old and new passwords. Values are set only in the constructor, and
 * there are no getters.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 修改密码 /user/editpwd 请求体
 */
public class ChangePwdRequest {
    private String sessid;
    private String oldPwd;  //原密码
    private String newPwd;  //新密码

    public ChangePwdRequest(String sessid, String oldPwd, String newPwd) {
        this.sessid = sessid;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
