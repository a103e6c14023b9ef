/*
 * Holds one video's details and one page of its comments as parsed from a response. Fields have
 * getters and no setters, so nothing in this class writes them. Every nested class is Serializable
 * too, because Java serialization needs every object in the graph to be serializable and a single
 * non-serializable member would make writing the whole object fail.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情与一页评论（videoinfo）。praise "0" 为当前用户未点赞。
 */
public class VideoInfoBean implements Serializable {
    private String title;
    private String description;
    private String play_url;
    private String play_img;
    private String comments;
    private String likes;
    private String time;
    private String praise;
    /**
     * The page count of comments is an int, while comments and likes are Strings, so those counts
     * must be parsed before any arithmetic.
     */
    private int replies_pagecount;
    /**
     * Holds only the comments of this response's page; replies_pagecount tells how many pages
     * there are in all.
     */
    private List<CommentList> comment_list;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPlay_img() {
        return play_img;
    }

    public String getComments() {
        return comments;
    }

    public String getLikes() {
        return likes;
    }

    public String getTime() {
        return time;
    }

    public String getPraise() {
        return praise;
    }

    public int getReplies_pagecount() {
        return replies_pagecount;
    }

    public List<CommentList> getComment_list() {
        return comment_list;
    }

    /**
     * 一条评论；parentcomment_arr 是被回复的评论。
     */
    public static class CommentList implements Serializable {
        private String id;
        private String uid;
        private String user;
        private String avatar;
        private String time;
        private String like;
        private String content;
        private String praise;
        /**
         * ParentComment carries only a username, so that is all a view can show of the comment
         * being replied to.
         */
        private List<ParentComment> parentcomment_arr;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUser() {
            return user;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTime() {
            return time;
        }

        public String getLike() {
            return like;
        }

        public String getContent() {
            return content;
        }

        public String getPraise() {
            return praise;
        }

        public List<ParentComment> getParentcomment_arr() {
            return parentcomment_arr;
        }

        /**
         * Static, so an instance can exist without an enclosing CommentList, which serialization
         * and parsers that build objects from the class alone both need.
         */
        public static class ParentComment implements Serializable {
            private String username;

            public String getUsername() {
                return username;
            }
        }
    }
}
