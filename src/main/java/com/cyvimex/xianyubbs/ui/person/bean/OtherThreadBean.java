/*
 * A serializable bean for another user's home page. profile fills the header, home_black and
 * pagecount are the blacklist flag and page count, and threadlist holds this page's ThreadBean
 * rows. Every value is a string as the server sends it, so flags are compared as text and counts
 * are parsed by the caller.
 */
package com.cyvimex.xianyubbs.ui.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Another user's page of threads (getThreadInfoDetail) with the profile shown in the header.
 * home_black is "1" when I have put this user on my blacklist; pagecount is the page count.
 */
public class OtherThreadBean implements Serializable {
    /**
     * The nested type is named profile in lower case, so the field and its type share a name.
     * Where Java could read either, the field wins over the type, so a static member of the type
     * cannot be reached as profile.x inside this class.
     */
    private profile profile;
    /**
     * Read as a string: a check such as "1".equals(getHome_black()) is false for null as well as
     * for "0".
     */
    private String home_black;
    private String pagecount;
    private List<ThreadBean> threadlist;

    public profile getProfile() {
        return profile;
    }

    public void setProfile(profile profile) {
        this.profile = profile;
    }

    public String getHome_black() {
        return home_black;
    }

    public void setHome_black(String home_black) {
        this.home_black = home_black;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public List<ThreadBean> getThreadlist() {
        return threadlist;
    }

    public void setThreadlist(List<ThreadBean> threadlist) {
        this.threadlist = threadlist;
    }

    /**
     * The user's profile; isfollow_friend "0" means I don't follow this user.
     */
    public static class profile implements Serializable {
        private String username;
        private String sightml;
        private String gender;
        private String type;
        private String level;
        private String grouptitle;
        /**
         * Only "0" has a stated meaning here (not following). Compare with "0" rather than
         * assuming which value means following.
         */
        private String isfollow_friend;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSightml() {
            return sightml;
        }

        public void setSightml(String sightml) {
            this.sightml = sightml;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public String getIsfollow_friend() {
            return isfollow_friend;
        }

        public void setIsfollow_friend(String isfollow_friend) {
            this.isfollow_friend = isfollow_friend;
        }
    }

    /**
     * One thread of the user; pics are picture addresses.
     */
    public static class ThreadBean implements Serializable {
        private String tid;
        private String subject;
        private String author;
        private String avatar;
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

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
