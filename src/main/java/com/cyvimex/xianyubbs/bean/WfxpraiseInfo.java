package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer to a like or a reply on a biu post: the devices of the author to notify, the id of a new
 * reply, and a message the server may want shown.
 */
public class WfxpraiseInfo implements Serializable {
    private String errmsg;
    private String devicelist;
    private String new_id;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }
}
