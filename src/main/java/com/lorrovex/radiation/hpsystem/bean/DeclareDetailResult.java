/*
 * Reply for one declaration's details: a success flag and a results list whose entries mirror
 * DeclarationForm's fields, plus the declaring user's id and avatar. Each detail section keeps its
 * description as an untyped Object and its files as FilesBean, which reuses
 * FileListResult.ListBean so an attachment can be handed on wherever a file list entry is
 * expected. The outer class, its entries and the detail beans are Serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 申报表详情 /project/declare/detail
 */
public class DeclareDetailResult extends ErrorResult implements Serializable {
    private boolean success;
    /**
     * May be null or empty; nothing here guards against either.
     */
    private List<ResultsBean> results;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String CREATE_BY;  //申报企业用户id
        private String info_corp;  //建设单位
        private String link;       //企业头像
        private String range;      //经营范围
        private String area;       //建设地点
        private String info_addr;  //详细地址
        private String start_time; //申报日期
        /**
         * Read as an int, whereas DeclarationForm writes type as a String.
         */
        private int type;          //建设性质
        private String linkman;    //联系人
        private String mobile;     //联系电话
        private String invest;     //投资金额
        private String land;       //占地面积
        private String plant;      //厂房面积
        private String approval;   //原批文号
        private String psqx;       //排水去向
        //1 主要产品，2 主要辅料，3 生产设备，4 工艺流程，5 周边环境
        private Map<String, DetailBean> detail;

        public String getCREATE_BY() {
            return CREATE_BY;
        }

        public String getInfo_corp() {
            return info_corp;
        }

        public String getLink() {
            return link;
        }

        public String getRange() {
            return range;
        }

        public String getArea() {
            return area;
        }

        public String getInfo_addr() {
            return info_addr;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getType() {
            return type;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public String getInvest() {
            return invest;
        }

        public String getLand() {
            return land;
        }

        public String getPlant() {
            return plant;
        }

        public String getApproval() {
            return approval;
        }

        public String getPsqx() {
            return psqx;
        }

        public Map<String, DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean implements Serializable {
            //工艺流程为文字，主要产品/辅料/生产设备为 [{name, num}] 列表
            private Object description;
            private List<FilesBean> files;

            public Object getDescription() {
                return description;
            }

            /**
             * Each element is a FileListResult.ListBean subtype, so title, path and link come from
             * that class and path and link can be changed through its setters.
             */
            public List<FilesBean> getFiles() {
                return files;
            }

            /**
             * Has only getters, so instances come from converting description data rather than
             * being built in code.
             */
            public static class DescriptionBean {
                private String name;
                private String num;

                public String getName() {
                    return name;
                }

                public String getNum() {
                    return num;
                }
            }

            /**
             * 附件 {title, path, link}，直接作为 "fileInfo" 交给 ReadOnlineActivity，
             * 那里按 FileListResult.ListBean 读取
             */
            public static class FilesBean extends FileListResult.ListBean {
            }
        }
    }
}
