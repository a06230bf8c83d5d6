/*
 * Carries a response that adds a success flag and a list of count records to whatever ErrorResult
 * holds, and each BriefBean groups six int counters, un_preliminary through finish, read and
 * written through plain accessors. Both classes implement Serializable, so serializing an instance
 * also needs the inherited state and every element in results to be serializable.
 */
package com.lorrovex.radiation.hpsystem.bean;

import java.io.Serializable;
import java.util.List;

public class BriefResult extends ErrorResult implements Serializable {
    private boolean success;
    /**
     * Stays null until setResults is called, since no default list is created, so callers must
     * check before iterating.
     */
    private List<BriefBean> results;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<BriefBean> getResults() {
        return results;
    }

    public void setResults(List<BriefBean> results) {
        this.results = results;
    }

    /**
     * Serializable on its own so list elements can be serialized with the outer result; every
     * counter defaults to 0 when it is never set.
     */
    public static class BriefBean implements Serializable{
        private int un_preliminary;
        private int un_review;
        private int un_deal;
        private int un_public;
        private int un_official;
        private int finish;

        public int getUn_preliminary() {
            return un_preliminary;
        }

        public void setUn_preliminary(int un_preliminary) {
            this.un_preliminary = un_preliminary;
        }

        public int getUn_review() {
            return un_review;
        }

        public void setUn_review(int un_review) {
            this.un_review = un_review;
        }

        public int getUn_deal() {
            return un_deal;
        }

        public void setUn_deal(int un_deal) {
            this.un_deal = un_deal;
        }

        public int getUn_public() {
            return un_public;
        }

        public void setUn_public(int un_public) {
            this.un_public = un_public;
        }

        public int getUn_official() {
            return un_official;
        }

        public void setUn_official(int un_official) {
            this.un_official = un_official;
        }

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }
    }
}
