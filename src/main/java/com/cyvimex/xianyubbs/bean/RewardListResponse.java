/*
 * One page of reward records: errcode and errmsg report the outcome, pages gives how many pages
 * exist, and list holds this page's entries, each with giver, time, amount and unit as strings.
 */
package com.cyvimex.xianyubbs.bean;

import java.util.List;

/**
 * A page of the people who rewarded a thread; pages is the page count.
 */
public class RewardListResponse {
    /**
     * An int, so a field never set stays 0 and cannot be told apart from an answer that sent 0.
     */
    private int errcode;
    private String errmsg;
    /**
     * A string page count; parse it to stop paging, e.g. "3" means page 3 is the last and no
     * fourth page should be asked for.
     */
    private String pages;
    /**
     * Null when the answer has no list, since nothing here sets an empty one.
     */
    private List<ListEntity> list;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One reward: who gave it (ruid, username, avatar), when (date, a unix time), how much (score)
     * and in what (score_name, "红包" for cash).
     */
    public static class ListEntity {
        private String ruid;
        private String username;
        private String avatar;
        /**
         * Unix seconds as text; multiply by 1000 for Java millisecond times, e.g. "60" becomes
         * 60000 ms.
         */
        private String date;
        /**
         * Text, so parse it before summing, and read score_name with it, because the same number
         * means different things in different units.
         */
        private String score;
        private String score_name;

        public String getRuid() {
            return ruid;
        }

        public void setRuid(String ruid) {
            this.ruid = ruid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_name() {
            return score_name;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }
    }
}
