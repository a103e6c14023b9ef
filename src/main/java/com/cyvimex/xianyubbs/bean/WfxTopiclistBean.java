/*
 * Holds a topic's header and one page of its posts as a serializable bean of plain fields, each
 * with a getter and setter and no logic. The header fields describe the topic. post_info carries
 * the posts of the requested page, and posts_totalpage gives the page count, so a caller can
 * compare its page number against it before asking for the next page. Each post is a WfxlistBean,
 * the same element type the biu feed uses.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic page: the topic itself (title, intro, images, counts, avatars of those who took part)
 * and one page of its posts.
 */
public class WfxTopiclistBean implements Serializable {
    /**
     * An int, so it reads 0 when never set, and that cannot be told apart from a real id of 0.
     */
    private int id;
    private String title;
    private String intro;
    private String detailimg;
    private String topic_weiurl;
    /**
     * Counts arrive as strings; a caller must parse them before doing arithmetic, and a null or
     * non-numeric value would fail to parse.
     */
    private String involcount;
    private String piccount;
    /**
     * 0 when never set, which also reads as "no pages".
     */
    private int posts_totalpage;
    /**
     * Both lists stay null until set, because nothing here makes them empty, so check for null
     * before iterating.
     */
    private List<String> part_avatars;
    private List<WfxlistBean> post_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public String getTopic_weiurl() {
        return topic_weiurl;
    }

    public void setTopic_weiurl(String topic_weiurl) {
        this.topic_weiurl = topic_weiurl;
    }

    public String getInvolcount() {
        return involcount;
    }

    public void setInvolcount(String involcount) {
        this.involcount = involcount;
    }

    public String getPiccount() {
        return piccount;
    }

    public void setPiccount(String piccount) {
        this.piccount = piccount;
    }

    public int getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(int posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public List<String> getPart_avatars() {
        return part_avatars;
    }

    public void setPart_avatars(List<String> part_avatars) {
        this.part_avatars = part_avatars;
    }

    public List<WfxlistBean> getPost_info() {
        return post_info;
    }

    public void setPost_info(List<WfxlistBean> post_info) {
        this.post_info = post_info;
    }
}
