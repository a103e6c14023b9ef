/*
 * Fills gameId, title and content from the message in parse. Absent keys give 0 for gameId and
 * null, not empty text, for the two strings.
 */
package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A notice of a room game (its start with 20020122).
 */
public class GameNoticeParser extends TagParser {
    public int gameId;
    public String title;
    public String content;

    public GameNoticeParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        gameId = jsonObject.optInt("gameId");
        title = jsonObject.optString("title", null);
        content = jsonObject.optString("content", null);
    }
}
