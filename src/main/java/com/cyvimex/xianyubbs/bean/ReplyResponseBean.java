package com.cyvimex.xianyubbs.bean;

/**
 * Answer of a reply: errcode 0 (shown at once) or 888 (held for review), the new post's pid, the
 * page it landed on, and whether the thread's author gets a push (pushstatus "1", to devicelist).
 */
public class ReplyResponseBean {
    private int errcode;
    private String errmsg;
    private String pid;
    private String page;
    private String devicelist;
    private String pushstatus;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public String getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(String pushstatus) {
        this.pushstatus = pushstatus;
    }
}
