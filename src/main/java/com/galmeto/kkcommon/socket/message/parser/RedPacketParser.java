package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.RoomMember;

import org.json.JSONObject;

/**
 * A red packet put into the room: who sent it, how much in how many parts.
 */
public class RedPacketParser extends TagParser {
    public long packetId;
    public RoomMember sender;
    public long amount;
    public int count;

    public RedPacketParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        packetId = jsonObject.optLong("packetId");
        sender = member(jsonObject.optJSONObject("sender"));
        amount = jsonObject.optLong("amount");
        count = jsonObject.optInt("count");
    }
}
