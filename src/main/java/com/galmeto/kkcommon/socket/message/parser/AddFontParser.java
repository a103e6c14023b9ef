/*
 * When parse runs, copies userId, font and fontColor from the message into public fields. A
 * missing userId reads as 0, and missing font fields read as null.
 */
package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * A user may now chat in a special font (color).
 */
public class AddFontParser extends TagParser {
    public long userId;
    public String font;
    public String fontColor;

    public AddFontParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        userId = jsonObject.optLong("userId");
        font = jsonObject.optString("font", null);
        fontColor = jsonObject.optString("fontColor", null);
    }
}
