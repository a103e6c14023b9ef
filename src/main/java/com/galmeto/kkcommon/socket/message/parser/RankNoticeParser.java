/*
 * Copies a rank change's type, text and link into a NoticeItem for getNotice.
 */
package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.NoticeItem;

import org.json.JSONObject;

/**
 * A change in the rankings, told to the room.
 */
public class RankNoticeParser extends TagParser {
    private NoticeItem notice;

    public RankNoticeParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        // Each parse makes a new NoticeItem, so a notice returned earlier is not changed.
        notice = new NoticeItem();
        notice.type = jsonObject.optInt("type");
        notice.content = jsonObject.optString("content", null);
        notice.linkUrl = jsonObject.optString("linkUrl", null);
    }

    /**
     * Returns null until parse has run.
     */
    public NoticeItem getNotice() {
        return notice;
    }
}
