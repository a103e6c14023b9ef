/*
 * Reads the "users" array of the message into RoomMember objects through the inherited members
 * helper and leaves them in the public fans field once parse has run.
 */
package com.galmeto.kkcommon.socket.message;

import com.galmeto.kkcommon.socket.message.parser.TagParser;
import com.galmeto.kkcommon.struct.RoomMember;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The broadcaster's fans (in the order the server ranks them).
 */
public class FansListParser extends TagParser {
    public ArrayList<RoomMember> fans;

    public FansListParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        fans = members(jsonObject.optJSONArray("users"));
    }
}
