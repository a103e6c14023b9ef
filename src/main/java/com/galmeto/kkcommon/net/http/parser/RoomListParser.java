/*
 * Reads a platform answer's TagCode and, on success, its roomList array into RoomNode objects,
 * each with an OwnerInfo built from the same values. parseRoomList is static, so it can also be
 * called without a parser instance.
 */
package com.galmeto.kkcommon.net.http.parser;

import com.galmeto.kkcommon.struct.OwnerInfo;
import com.galmeto.kkcommon.struct.RoomNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list of rooms in a platform answer ("roomList").
 */
public class RoomListParser extends BaseParser {
    /**
     * Never cleared here: each successful parse call adds its rooms to those of earlier calls.
     */
    private ArrayList<RoomNode> roomList = new ArrayList<RoomNode>();

    @Override
    public int parse(String jsonStr) {
        // Stays -1 when the answer is no JSON; a bad roomList after a TagCode of 0 still returns
        // 0, with no rooms added.
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            result = jsonObject.optInt("TagCode", -1);
            if (result == 0 && jsonObject.has("roomList")) {
                roomList.addAll(parseRoomList(jsonObject.getString("roomList"), null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public ArrayList<RoomNode> getRoomList() {
        return roomList;
    }

    /**
     * The rooms of a JSON array; enterFrom, if given, is the entry their visits count under.
     * Entries that are no objects are skipped.
     */
    public static ArrayList<RoomNode> parseRoomList(String json, String enterFrom) throws JSONException {
        ArrayList<RoomNode> list = new ArrayList<RoomNode>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Nulls, numbers or strings in the array are skipped rather than treated as errors.
            if (o == null) {
                continue;
            }
            RoomNode node = new RoomNode();
            node.roomId = o.optLong("roomId");
            // Falls back to the room id when userId is absent, e.g. roomId 5001 with no userId
            // gives userId 5001.
            node.userId = o.optLong("userId", node.roomId);
            node.roomName = o.optString("roomName");
            node.roomNick = o.optString("nickname");
            node.avatar = o.optString("portrait");
            node.roomThumbUrl = o.optString("poster");
            node.curMembers = o.optInt("onlineCount");
            node.maxMembers = o.optInt("maxCount");
            node.actorLevel = o.optInt("actorLevel");
            node.roomSource = o.optInt("roomSource");
            node.streamType = o.optInt("screenType");
            node.playState = o.optInt("liveStatus");
            node.roomMode = o.optInt("roomMode");
            // When enterFrom is null the node keeps its own default.
            if (enterFrom != null) {
                node.enterFrom = enterFrom;
            }
            // The owner copies its id, nickname and portrait from the node.
            OwnerInfo owner = new OwnerInfo();
            owner.userId = node.userId;
            owner.nickname = node.roomNick;
            owner.avatar = node.avatar;
            node.owner = owner;
            list.add(node);
        }
        return list;
    }
}
