/*
 * Collects the parameters of a process-list request: the session id, which list and state to
 * return, optional filters on company, applicant, address, types, dates, remaining days, result,
 * department and urgency, and paging by curPage and pageSize. Every field is a boxed type or
 * String, so anything never set stays null rather than taking a default such as 0 or false.
 */
package com.lorrovex.radiation.hpsystem.bean;

public class ProcessJson {
    private String sessid;
    private String proc_type;//待办事项为TODO，已办事项为DONE
    /**
     * Nothing in this class ties this flag to proc_type; keeping the two consistent is left to
     * whoever fills the object.
     */
    private Boolean isFinish;  //本次请求只返回此状态的内容，待办事项为false，已办为true
    private String info_corp;    //公司名
    private String name;    //申请人名字
    private String info_addr;    //公司地址
    private String type;    //过程类型
    private String envtype; //环保类型
    private String CREATE_DATE; //创建时间;
    private String UPDATE_DATE; //更新时间;
    private Integer left_date; //办理剩余天数
    private String result;    //审核结果
    private String agency_name;   //处理部门
    private Boolean urgency; //是否加急
    private Integer curPage; //页码
    private Integer pageSize;//页面大小

    public String getSessid() {
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public String getProc_type() {
        return proc_type;
    }

    public void setProc_type(String proc_type) {
        this.proc_type = proc_type;
    }

    /**
     * Returns the boxed value, so assigning it to a boolean while unset throws
     * NullPointerException.
     */
    public Boolean isFinish() {
        return isFinish;
    }

    public void setFinish(Boolean finish) {
        isFinish = finish;
    }

    public String getInfo_corp() {
        return info_corp;
    }

    public void setInfo_corp(String info_corp) {
        this.info_corp = info_corp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo_addr() {
        return info_addr;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnvtype() {
        return envtype;
    }

    public void setEnvtype(String envtype) {
        this.envtype = envtype;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getUPDATE_DATE() {
        return UPDATE_DATE;
    }

    public void setUPDATE_DATE(String UPDATE_DATE) {
        this.UPDATE_DATE = UPDATE_DATE;
    }

    public Integer getLeft_date() {
        return left_date;
    }

    public void setLeft_date(Integer left_date) {
        this.left_date = left_date;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    /**
     * Like isFinish, returns a Boolean that may be null.
     */
    public Boolean isUrgency() {
        return urgency;
    }

    public void setUrgency(Boolean urgency) {
        this.urgency = urgency;
    }

    /**
     * Together with pageSize selects one page of results; neither is checked here, so zero,
     * negative or null values pass through unchanged.
     */
    public Integer getCurPage() {
        return curPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }



}
