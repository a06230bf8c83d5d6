/*
 * Carries one review decision: the session, the item id, the process type, a result flag and the
 * opinion text. All of them are set once in the constructor, since the class has no setters.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 提交审核意见 /project/results/new
 */
public class TownDeclarationRequest {
    private String sessid;
    private String id;        //事项id
    private String proc_type; //过程类型
    private String result;    //0驳回，1通过
    private String content;   //意见

    public TownDeclarationRequest(String sessid, String id, String proc_type, String result, String content) {
        this.sessid = sessid;
        this.id = id;
        this.proc_type = proc_type;
        this.result = result;
        this.content = content;
    }
}
