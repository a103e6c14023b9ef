package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A gift of the bag used (notice to the room, answer to the user, or refusal: code and message).
 */
public class GiftUseParser extends TagParser {
    public long userId;
    public int giftId;
    public int count;
    public int code;
    public String message;

    public GiftUseParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        userId = jsonObject.optLong("userId");
        giftId = jsonObject.optInt("giftId");
        count = jsonObject.optInt("count");
        code = jsonObject.optInt("TagCode");
        message = jsonObject.optString("message", null);
    }
}
