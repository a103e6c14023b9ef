package com.cyvimex.xianyubbs.bean;

/**
 * Answer of posting a thread or a biu: errcode and the message to show.
 */
public class PostResponseBean {
    private String errcode;
    private String errmsg;
    private String tid;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
