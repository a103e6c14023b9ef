/*
 * Bundles three lists of the same NearPersonBean type; an answer fills the lists it has and the
 * rest stay null, since no field is initialised. Each person is a set of mutable strings, so the
 * screens can change one field, such as the follow state, without building a new object.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * People lists of the personal centre: list = people nearby (getNearPersonDetail), follow_friend =
 * the people I follow and follow_me = my fans (both from getAttentionDetail).
 */
public class NearPersonListBean implements Serializable {
    /**
     * Null, not empty, when the answer has no list.
     */
    private List<NearPersonBean> list;
    private List<NearPersonBean> follow_friend;
    private List<NearPersonBean> follow_me;

    public List<NearPersonBean> getList() {
        return list;
    }

    /**
     * Replaces the whole list reference; nothing is merged with the old list.
     */
    public void setList(List<NearPersonBean> list) {
        this.list = list;
    }

    public List<NearPersonBean> getFollow_friend() {
        return follow_friend;
    }

    /**
     * Like setList, this swaps the reference, so code still holding the old list will not see the
     * new entries.
     */
    public void setFollow_friend(List<NearPersonBean> follow_friend) {
        this.follow_friend = follow_friend;
    }

    public List<NearPersonBean> getFollow_me() {
        return follow_me;
    }

    public void setFollow_me(List<NearPersonBean> follow_me) {
        this.follow_me = follow_me;
    }

    /**
     * One person. distance is in whole metres (only set for people nearby); isfollow "1" means I
     * follow this person.
     */
    public static class NearPersonBean implements Serializable {
        private String uid;
        private String username;
        private String avatar;
        private String sightml;
        /**
         * A string of whole metres, so parse it before comparing or converting, e.g. "1250" parses
         * to 1250 m, which is 1.25 km.
         */
        private String distance;
        /**
         * Compare with "1".equals(...); a null value, as when an answer leaves it out, is simply
         * not "1".
         */
        private String isfollow;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSightml() {
            return sightml;
        }

        public void setSightml(String sightml) {
            this.sightml = sightml;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Set only for people nearby, so for entries from the follow lists this may stay null and
         * must not be parsed blindly.
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIsfollow() {
            return isfollow;
        }

        /**
         * Setting this changes only this object; the other two lists may hold a separate object
         * for the same person.
         */
        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }
    }
}
