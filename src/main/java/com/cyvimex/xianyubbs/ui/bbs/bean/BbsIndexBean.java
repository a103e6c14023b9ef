/*
 * Holds one page of forum threads as two lists of the same row type, SectionBean, plus the page
 * count as a String that readers must parse. Getters return whatever was set, so a list that was
 * never set stays null. Java serialization walks the whole object graph, so the lists, the rows
 * and the row fields of type UserGroupBean and AdvBean.Adbean all have to be Serializable for a
 * cache write to succeed.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.UserGroupBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of forum threads: the community tabs read list, search and the followed-forums page read
 * threadlist. total is the page count. The screens cache it, so it is Serializable.
 */
public class BbsIndexBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field makes objects cached before the change fail to load with
     * InvalidClassException.
     */
    private String total;
    private List<SectionBean> list;
    private List<SectionBean> threadlist;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SectionBean> getList() {
        return list;
    }

    public void setList(List<SectionBean> list) {
        this.list = list;
    }

    public List<SectionBean> getThreadlist() {
        return threadlist;
    }

    public void setThreadlist(List<SectionBean> threadlist) {
        this.threadlist = threadlist;
    }

    /**
     * One row: a thread, or an ad when adtype is "adv" (then advean holds the ad).
     */
    public static class SectionBean implements Serializable {
        /**
         * Not the same class as SectionListBean.SectionBean, which has template and field1..field5
         * but no lastpost; the two cannot be swapped, and an import picks one by its outer class.
         */
        private String tid;
        private String uid;
        private String subject;
        private String author;
        private String avatar;
        private String default_avatar;
        private String views;
        private String time;
        private String lastpost;
        /**
         * The list object is serialized with the row, so its runtime class must be Serializable,
         * as ArrayList is; otherwise caching throws NotSerializableException.
         */
        private List<String> pics;
        private UserGroupBean usergroup;
        private String adtype;
        /**
         * Serialized with the row, so AdvBean.Adbean must be Serializable whenever an ad row is
         * cached; a null advean serializes without problem.
         */
        private AdvBean.Adbean advean;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getDefault_avatar() {
            return default_avatar;
        }

        public void setDefault_avatar(String default_avatar) {
            this.default_avatar = default_avatar;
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

        public String getLastpost() {
            return lastpost;
        }

        public void setLastpost(String lastpost) {
            this.lastpost = lastpost;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public UserGroupBean getUsergroup() {
            return usergroup;
        }

        public void setUsergroup(UserGroupBean usergroup) {
            this.usergroup = usergroup;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AdvBean.Adbean getAdvean() {
            return advean;
        }

        public void setAdvean(AdvBean.Adbean advean) {
            this.advean = advean;
        }
    }
}
