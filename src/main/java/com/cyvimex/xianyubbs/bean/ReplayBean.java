/*
 * One reply as five mutable strings: author name and id, message text, pid and requtename, with no
 * logic beyond getters and setters.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * One reply shown under a biu post: who wrote it, to whom (requtename, pid) and the text.
 */
public class ReplayBean implements Serializable {
    private String author;
    private String authorid;
    /**
     * Stored as given; nothing here trims the text or strips markup.
     */
    private String message;
    /**
     * A string, so compare ids with equals, not ==.
     */
    private String pid;
    private String requtename;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRequtename() {
        return requtename;
    }

    public void setRequtename(String requtename) {
        this.requtename = requtename;
    }
}
