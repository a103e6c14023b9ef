package com.cyvimex.xianyubbs.bean;

/**
 * Answer of an upload. A thread's pictures come back as comma-separated attachment ids in aid, in
 * the order the parts were sent; a biu gets its picture urls in pic_arr and a video's url in
 * video_url.
 */
public class UploadPhotoResponseBean {
    private String errcode;
    private String errmsg;
    private String aid;
    private String pic_arr;
    private String video_url;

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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPic_arr() {
        return pic_arr;
    }

    public void setPic_arr(String pic_arr) {
        this.pic_arr = pic_arr;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
