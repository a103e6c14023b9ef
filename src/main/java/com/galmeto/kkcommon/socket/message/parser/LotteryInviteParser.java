package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * An invitation to the room's lottery: its id, title and page.
 */
public class LotteryInviteParser extends TagParser {
    public int lotteryId;
    public String title;
    public String url;

    public LotteryInviteParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        lotteryId = jsonObject.optInt("lotteryId");
        title = jsonObject.optString("title", null);
        url = jsonObject.optString("url", null);
    }
}
