/*
 * Turns the "roomList" array into RoomItem entries that getRoomList returns.
 */
package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.RoomItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rooms the room server recommends.
 */
public class RoomListParser extends TagParser {
    private ArrayList<RoomItem> roomList;

    public RoomListParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        // The list is created anew on each parse, so parsing again does not add to old entries. A
        // missing array gives an empty list, not null.
        roomList = new ArrayList<RoomItem>();
        JSONArray array = jsonObject.optJSONArray("roomList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Non-object entries are skipped, so list positions may not match array indexes.
            if (o == null) {
                continue;
            }
            RoomItem room = new RoomItem();
            room.roomId = o.optLong("roomId");
            room.roomName = o.optString("roomName", null);
            room.nickname = o.optString("nickname", null);
            // A missing roomSource, liveStatus or onlineCount reads as 0.
            room.roomSource = o.optInt("roomSource");
            room.liveStatus = o.optInt("liveStatus");
            room.onlineCount = o.optInt("onlineCount");
            roomList.add(room);
        }
    }

    /**
     * Returns null before parse.
     */
    public ArrayList<RoomItem> getRoomList() {
        return roomList;
    }
}
