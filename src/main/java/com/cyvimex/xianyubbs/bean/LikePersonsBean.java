/*
 * Holds one page of users and the total page count; every field at both levels has a getter and a
 * setter, so a caller can fill or change it.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users who liked (or took part in) a post or topic.
 */
public class LikePersonsBean implements Serializable {
    /**
     * An int with default 0, so it never needs a null check.
     */
    private int pages;
    /**
     * May be null if unset, and a caller has to treat a missing list separately from an empty
     * page.
     */
    private List<LikesBean> users;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<LikesBean> getUsers() {
        return users;
    }

    public void setUsers(List<LikesBean> users) {
        this.users = users;
    }

    /**
     * One listed user: id, name, signature and avatar, all strings.
     */
    public static class LikesBean implements Serializable {
        private String uid;
        private String username;
        private String signature;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
