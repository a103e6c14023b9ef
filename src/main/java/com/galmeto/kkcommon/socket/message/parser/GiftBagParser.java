package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A gift put into, dropped from or bought for the user's bag.
 */
public class GiftBagParser extends TagParser {
    public long userId;
    public int giftId;
    public String giftName;
    public int count;

    public GiftBagParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        userId = jsonObject.optLong("userId");
        giftId = jsonObject.optInt("giftId");
        giftName = jsonObject.optString("giftName", null);
        count = jsonObject.optInt("count");
    }
}
