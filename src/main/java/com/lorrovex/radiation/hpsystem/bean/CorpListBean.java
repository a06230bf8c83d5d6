/*
 * Request body for the company list query: session id, company type, a display flag, a name filter
 * and optional paging values. It has setters only, so it is filled in code and sent, never read
 * back through this class.
 */
package com.lorrovex.radiation.hpsystem.bean;

/**
 * 企业列表请求 /corp/list
 */
public class CorpListBean {
    private String sessid;
    private int type;         //企业类型，6为环评机构
    private boolean forShow;
    private String filter;    //企业名称
    /**
     * Boxed Integer so it can stay null when paging is not wanted; a primitive int would always
     * hold a value.
     */
    private Integer curPage;  //页码，不传则不分页
    private Integer pageSize; //页面大小

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForShow(boolean forShow) {
        this.forShow = forShow;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
