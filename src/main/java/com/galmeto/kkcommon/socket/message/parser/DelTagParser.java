package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;

import org.json.JSONObject;

/**
 * Broadcaster app: a tag of the room was taken off.
 */
public class DelTagParser extends TagParser {
    public int tagId;

    public DelTagParser(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public void parse() {
        tagId = jsonObject.optInt("tagId");
    }
}
