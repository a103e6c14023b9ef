/*
 * One share-panel item: a label, an int icon, an optional platform from the social share library
 * and an action string, all mutable.
 */
package com.cyvimex.xianyubbs.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板的一项：share_media 不为空时分享到该平台，否则按 action（copy、collect、report、delete、push、edit、move）处理。
 */
public class ShareBean {
    private String name;
    private int icon;
    /**
     * Test this first; only when it is null does the action string decide what the item does.
     */
    private SHARE_MEDIA share_media;
    private String action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
