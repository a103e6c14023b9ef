/*
 * Serializable page of posts: a list of WfxlistBean items plus a page count and a total page
 * value, both kept as strings.
 */
package com.cyvimex.xianyubbs.ui.person.bean;

import com.cyvimex.xianyubbs.bean.WfxlistBean;

import java.io.Serializable;
import java.util.List;

public class OtherBiuBean implements Serializable{
    private String posts_pagecount;
    private String posts_totalpage;
    /**
     * The getter returns this list itself, not a copy, and it is null until it is set.
     */
    private List<WfxlistBean> posts;

    public String getPosts_pagecount() {
        return posts_pagecount;
    }

    public void setPosts_pagecount(String posts_pagecount) {
        this.posts_pagecount = posts_pagecount;
    }

    public String getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(String posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }
}
