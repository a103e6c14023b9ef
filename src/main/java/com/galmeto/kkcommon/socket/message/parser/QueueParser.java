package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.RoomMember;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A queue of the room (waiting users, members or robots).
 */
public class QueueParser extends TagParser {
    public ArrayList<RoomMember> users;

    public QueueParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        users = members(jsonObject.optJSONArray("users"));
    }
}
