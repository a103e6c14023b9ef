package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.RoomMember;

import org.json.JSONObject;

/**
 * A top user's message to every room, run across the room's marquee.
 */
public class TopUserBroadcastParser extends TagParser {
    public RoomMember user;
    public String content;
    public int repeatCount;

    public TopUserBroadcastParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        user = member(jsonObject.optJSONObject("user"));
        content = jsonObject.optString("content");
        repeatCount = jsonObject.optInt("repeatCount", 1);
    }
}
