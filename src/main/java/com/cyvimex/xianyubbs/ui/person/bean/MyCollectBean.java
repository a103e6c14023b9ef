/*
 * A serializable bean for one page of the favourites or own-threads list: the total string and a
 * list of SectionBean rows. Each row carries the thread id, display template, subject, author,
 * avatar, view count, time and picture list. All values stay strings as the server sends them, so
 * callers parse numbers such as total or views themselves.
 */
package com.cyvimex.xianyubbs.ui.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of threads from myCollection (type "favorite" for my favourites, "thread" for my own
 * threads). total is the page count.
 */
public class MyCollectBean implements Serializable {
    /**
     * A string, not a number: a caller comparing it with the current page must parse it first. For
     * example, "3" means three pages.
     */
    private String total;
    /**
     * SectionBean is Serializable too, so a whole page can be serialized together with its rows.
     */
    private List<SectionBean> threadlist;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SectionBean> getThreadlist() {
        return threadlist;
    }

    public void setThreadlist(List<SectionBean> threadlist) {
        this.threadlist = threadlist;
    }

    /**
     * One thread row. template "7", "8" or "9" picks the row style; pics are picture addresses.
     */
    public static class SectionBean implements Serializable {
        private String tid;
        private String template;
        private String subject;
        private String author;
        private String avatar;
        private String views;
        private String time;
        /**
         * Has no initial value, so it stays null unless the reply fills it; check before reading.
         */
        private List<String> pics;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
