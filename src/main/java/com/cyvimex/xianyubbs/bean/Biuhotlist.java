/*
 * Holds one page of the ranking: the page count and the posts, each with one optional image whose
 * width and height arrive as text. Both the page and its posts have setters, so a caller can build
 * or patch a page as well as read it.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the popularity ranking ("人气排行"): the posts and the number of pages.
 */
public class Biuhotlist implements Serializable {
    private int pageCount;
    private List<BiuhotBean> hot_post;

    /**
     * The accessors use a lowercase 'p' after get/set (getpageCount, setpageCount); callers must
     * use these exact names.
     */
    public int getpageCount() {
        return pageCount;
    }

    public void setpageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<BiuhotBean> getHot_post() {
        return hot_post;
    }

    public void setHot_post(List<BiuhotBean> hot_post) {
        this.hot_post = hot_post;
    }

    /**
     * A ranked post: text, counts, and its first image (sortlist) with the stored size.
     */
    public static class BiuhotBean implements Serializable {
        private String id;
        private String content;
        /**
         * likes and readcount are strings, so any arithmetic on them needs parsing first.
         */
        private String likes;
        private String readcount;
        /**
         * May be null; this nested object is the only place the image and its size are kept.
         */
        private SortlistBean sortlist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getReadcount() {
            return readcount;
        }

        public void setReadcount(String readcount) {
            this.readcount = readcount;
        }

        public SortlistBean getSortlist() {
            return sortlist;
        }

        public void setSortlist(SortlistBean sortlist) {
            this.sortlist = sortlist;
        }
    }

    /**
     * The image of a ranked post; weight is the width.
     */
    public static class SortlistBean implements Serializable {
        private String thumb_image;
        /**
         * Width and height are strings, so an aspect ratio needs parsing first, e.g. "400" and
         * "300" give 4:3.
         */
        private String weight;
        private String height;

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
