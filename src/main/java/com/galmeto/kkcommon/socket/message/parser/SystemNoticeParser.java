/*
 * Keeps a platform notice's text and link; absent fields stay null.
 */
package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A notice of the platform to the room.
 */
public class SystemNoticeParser extends TagParser {
    private String content;
    public String linkUrl;

    public SystemNoticeParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        content = jsonObject.optString("content", null);
        linkUrl = jsonObject.optString("linkUrl", null);
    }

    public String getContent() {
        return content;
    }
}
