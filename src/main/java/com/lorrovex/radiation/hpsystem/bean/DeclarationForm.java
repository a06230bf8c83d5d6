/*
 * Request body for submitting a new declaration: session id, company and site fields, dictionary
 * ids for construction type and drainage, and a map of detail sections, each holding a description
 * and its attached files. It has only setters and constructors, so instances are built in code and
 * nothing is read back through this class.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.util.List;
import java.util.Map;

/**
 * 新建申报表 /project/declare/new
 * 与 /project/declare/detail 返回的 results[0] 字段一致，查看申报表时按原样读回
 */
public class DeclarationForm {
    private String sessid;
    private String info_corp;  //建设单位
    private String range;      //经营范围
    private String area;       //建设地点
    private String info_addr;  //详细地址
    private String start_time; //申报日期 yyyy-MM-dd
    /**
     * type and psqx are dictionary ids held as strings, while DeclareDetailResult reads type back
     * as an int, so converting between the two needs formatting or parsing.
     */
    private String type;       //建设性质id
    private String linkman;    //联系人
    private String mobile;     //联系电话
    private String invest;     //投资金额
    private String land;       //占地面积
    private String plant;      //厂房面积
    private String approval;   //原批文号
    private String psqx;       //排水去向id
    //1 主要产品，2 主要辅料，3 生产设备，4 工艺流程，5 周边环境
    private Map<String, DetailBean> detail;

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public void setInfo_corp(String info_corp) {
        this.info_corp = info_corp;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setInfo_addr(String info_addr) {
        this.info_addr = info_addr;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setInvest(String invest) {
        this.invest = invest;
    }

    public void setLand(String land) {
        this.land = land;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public void setPsqx(String psqx) {
        this.psqx = psqx;
    }

    public void setDetail(Map<String, DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        //工艺流程为文字，主要产品/辅料/生产设备为 [{name, num}] 列表，周边环境没有
        private Object description;
        private List<FilesBean> files;

        /**
         * Neither argument is checked, so null is stored as given.
         */
        public DetailBean(Object description, List<FilesBean> files) {
            this.description = description;
            this.files = files;
        }
    }

    /**
     * One element of the description list for the product, material and equipment sections; num is
     * a String, so no numeric parsing or validation happens here.
     */
    public static class DescriptionBean {
        private String name; //名称
        private String num;  //年产量/年用量/数量

        public DescriptionBean(String name, String num) {
            this.name = name;
            this.num = num;
        }
    }

    /**
     * 附件：/file/upload 登记后的 id 和地址
     */
    public static class FilesBean {
        private String id;
        private String title; //文件名
        private String path;
        private String link;

        /**
         * path has no getter; it is only carried out with the form, while id, title and link can
         * be read back.
         */
        public FilesBean(String id, String title, String path, String link) {
            this.id = id;
            this.title = title;
            this.path = path;
            this.link = link;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
