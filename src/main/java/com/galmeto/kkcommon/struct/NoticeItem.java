package com.galmeto.kkcommon.struct;

/**
 * A notice of the room (a rank change, a system text) and the link it leads to.
 */
public class NoticeItem {
    public int type;
    public String content;
    public String linkUrl;
}
