/*
 * Serializable model of a personal home page response. It holds an error code and message at the
 * top level and a nested data object carrying counters, the latest comment and like messages, a
 * notice count and the member's profile. The nested classes are non-static inner classes, so each
 * instance is tied to an instance of the class it is declared in, and serializing one also
 * serializes those enclosing objects. Every value is stored as a string or a nested object, with
 * plain accessors.
 */
package com.cyvimex.xianyubbs.ui.person.bean;

import com.cyvimex.xianyubbs.bean.UserGroupBean;

import java.io.Serializable;

public class PersonIndexBean implements Serializable {
    private String errcode;
    private String errmsg;
    /**
     * The field's type is the nested class named data, so the field and its type share a name.
     */
    private data data;

    /**
     * The return type is written as PersonIndexBean.data, meaning the nested class, while the body
     * returns the field of the same name.
     */
    public PersonIndexBean.data getData() {
        return data;
    }

    public void setData(PersonIndexBean.data data) {
        this.data = data;
    }

    public class data  implements Serializable {
        /**
         * Counters such as fans, follows, posts, comments and likes are held as strings, so any
         * arithmetic on them needs a parse first.
         */
        private String fans;
        private String follow;
        private String space_posts;
        private String space_threads;
        private String topic_posts;
        private String comment_count;
        private String like_count;
        private String wechat_user;

        /**
         * The comment and like messages share the MessageInfo shape: a username and a creation
         * time, both strings.
         */
        private MessageInfo comment_message;
        private MessageInfo like_message;
        /**
         * Unlike the two fields above, this one uses NoticeInfo, which carries a message count
         * alongside its creation time.
         */
        private NoticeInfo pc_message;

        /**
         * The field and its type share the name member_info, and the getter and setter below use
         * the nested type.
         */
        private member_info member_info;


        public String getWechat_user() {
            return wechat_user;
        }

        public void setWechat_user(String wechat_user) {
            this.wechat_user = wechat_user;
        }


        public member_info getMember_info() {
            return member_info;
        }

        public void setMember_info(member_info member_info) {
            this.member_info = member_info;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getSpace_posts() {
            return space_posts;
        }

        public void setSpace_posts(String space_posts) {
            this.space_posts = space_posts;
        }

        public String getSpace_threads() {
            return space_threads;
        }

        public void setSpace_threads(String space_threads) {
            this.space_threads = space_threads;
        }

        public String getTopic_posts() {
            return topic_posts;
        }

        public void setTopic_posts(String topic_posts) {
            this.topic_posts = topic_posts;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public MessageInfo getComment_message() {
            return comment_message;
        }

        public void setComment_message(MessageInfo comment_message) {
            this.comment_message = comment_message;
        }

        public MessageInfo getLike_message() {
            return like_message;
        }

        public void setLike_message(MessageInfo like_message) {
            this.like_message = like_message;
        }

        public NoticeInfo getPc_message() {
            return pc_message;
        }

        public void setPc_message(NoticeInfo pc_message) {
            this.pc_message = pc_message;
        }

        /**
         * Latest-message summary reused for both comments and likes; it holds a data instance as
         * its enclosing object.
         */
        public class MessageInfo implements Serializable{
            private String username;
            private String createtime;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
        /**
         * Notice summary whose count is a string, paired with the creation time.
         */
        public class NoticeInfo implements Serializable{
            private String pc_message_count;
            private String createtime;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPc_message_count() {
                return pc_message_count;
            }

            public void setPc_message_count(String pc_message_count) {
                this.pc_message_count = pc_message_count;
            }
        }

        /**
         * Member profile: credits and wallet as strings, a uid, a username, a UserGroupBean for
         * the group, and sightml held as given.
         */
        public class member_info implements Serializable{
            private String credits;
            private String username;
            private String uid;
            private String wallet;
            private UserGroupBean usergroup;
            private String sightml;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getWallet() {
                return wallet;
            }

            public void setWallet(String wallet) {
                this.wallet = wallet;
            }

            public String getCredits() {
                return credits;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public UserGroupBean getUsergroup() {
                return usergroup;
            }

            public void setUsergroup(UserGroupBean usergroup) {
                this.usergroup = usergroup;
            }

            public String getSightml() {
                return sightml;
            }

            public void setSightml(String sightml) {
                this.sightml = sightml;
            }
        }
    }
}
