package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A message of the platform to the user alone: text and the page it leads to.
 */
public class Msg30000003Parser extends TagParser {
    public String content;
    public String linkUrl;

    public Msg30000003Parser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        content = jsonObject.optString("content", null);
        linkUrl = jsonObject.optString("linkUrl", null);
    }
}
