package com.cyvimex.xianyubbs.ui.bbs.bean;

/**
 * Answer of following a forum and of moving a thread.
 */
public class FollowResBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
