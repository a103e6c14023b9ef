package com.cyvimex.xianyubbs.ui.bbs.bean;

/**
 * Answer of the small thread/video actions (collect, like, delete, comment): the server's errcode
 * and errmsg, and whatever it sends back as data.
 */
public class CollectBean {
    private String errcode;
    private String errmsg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
