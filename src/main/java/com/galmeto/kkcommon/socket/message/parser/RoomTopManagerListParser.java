/*
 * Turns the users array into RoomMember entries, each keeping its array position in sortIndex, and
 * passes them to CommonCache.setManagers.
 */
package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.CommonCache;

import org.json.JSONObject;

/**
 * The room's managers, kept in CommonCache.
 */
public class RoomTopManagerListParser extends TagParser {

    public RoomTopManagerListParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        CommonCache.getInstance().setManagers(members(jsonObject.optJSONArray("users")));
    }
}
