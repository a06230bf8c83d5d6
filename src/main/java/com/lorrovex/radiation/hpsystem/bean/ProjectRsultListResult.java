/*
 * Reply listing review opinions for a project: one entry per review with reviewer id, time, name,
 * avatar, result id and opinion text. The class and its entries are Serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目审核意见 /project/results/list
 */
public class ProjectRsultListResult extends ErrorResult implements Serializable {
    private boolean success;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String UPDATE_BY;   //审核人用户id
        private String UPDATE_DATE; //审核时间
        private String realname;    //审核人
        private String link;        //审核人头像
        /**
         * A String here but an int in ProcessListResult, so compare it as text, for example "-1"
         * rather than -1.
         */
        private String result;      //审核结果(字典id)：-1待审，0驳回，1通过
        private String content;     //审核意见

        public String getUPDATE_BY() {
            return UPDATE_BY;
        }

        public String getUPDATE_DATE() {
            return UPDATE_DATE;
        }

        public String getRealname() {
            return realname;
        }

        public String getLink() {
            return link;
        }

        public String getResult() {
            return result;
        }

        public String getContent() {
            return content;
        }
    }
}
