/*
 * Holds twelve string fields and one boolean, each with a getter and setter, so a sender fills
 * only the parts it needs and the others stay null. Being Serializable, the whole notification can
 * be stored or passed as one object.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * A notification to the author of a post (like or reply), handed to the "PUSH" bus event.
 * needUp tells the lists to mark the post as liked as well.
 */
public class Pushbean implements Serializable {
    private String uid;
    private String tid;
    private String alert;
    private String types;
    /**
     * Kept as a string; parse it before using it as a page number.
     */
    private String page;
    /**
     * A string, so compare post ids with equals.
     */
    private String view_pid;
    /**
     * A single string, not a list.
     */
    private String devicelist;
    private String authorid;
    private String authorName;
    private String id;
    /**
     * messges and content are separate fields; setting one leaves the other unchanged.
     */
    private String messges;
    private String content;
    /**
     * A primitive boolean, so it is false unless setNeedUp(true) is called, and an object built
     * for a reply without it does not mark the post as liked.
     */
    private boolean needUp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getView_pid() {
        return view_pid;
    }

    public void setView_pid(String view_pid) {
        this.view_pid = view_pid;
    }

    public String getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessges() {
        return messges;
    }

    public void setMessges(String messges) {
        this.messges = messges;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNeedUp() {
        return needUp;
    }

    public void setNeedUp(boolean needUp) {
        this.needUp = needUp;
    }
}
