/*
 * Holds one topic's id, title, cover and two counts as strings, each with a getter and setter, so
 * list code can build or update entries.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * A biu topic in lists: title, cover, and how many people and photos took part.
 */
public class HottopicInfo implements Serializable {
    private String id;
    private String title;
    private String listimg;
    /**
     * involcount and piccount are strings; nothing here checks that they are numbers, so a caller
     * either shows them as given or parses them.
     */
    private String involcount;
    private String piccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getListimg() {
        return listimg;
    }

    public void setListimg(String listimg) {
        this.listimg = listimg;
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
}
