package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.CommonCache;

import org.json.JSONObject;

/**
 * The room's top users (by what they gave), kept in CommonCache.
 */
public class RoomTopUserListParser extends TagParser {

    public RoomTopUserListParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        CommonCache.getInstance().setTopUsers(members(jsonObject.optJSONArray("users")));
    }
}
