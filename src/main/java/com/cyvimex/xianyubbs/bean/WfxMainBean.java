package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the biu feed: the posts with their page count, plus the ranking and hot topics of
 * the header. hastopic above zero means the user has posted before (the newcomer banner hides).
 */
public class WfxMainBean implements Serializable {
    private int hastopic;
    private int posts_totalpage;
    private List<WfxlistBean> posts;
    private List<HotpostInfo> hot_post;
    private List<HottopicInfo> topics;

    public int getHastopic() {
        return hastopic;
    }

    public void setHastopic(int hastopic) {
        this.hastopic = hastopic;
    }

    public int getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(int posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }

    public List<HotpostInfo> getHot_post() {
        return hot_post;
    }

    public void setHot_post(List<HotpostInfo> hot_post) {
        this.hot_post = hot_post;
    }

    public List<HottopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<HottopicInfo> topics) {
        this.topics = topics;
    }
}
