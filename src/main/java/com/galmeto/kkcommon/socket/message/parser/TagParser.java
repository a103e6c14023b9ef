package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;
import com.galmeto.kkcommon.struct.RoomMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the room server's message parsers: the message's tag ("MsgTag") and JSON; parse reads
 * the fields, release drops the JSON.
 */
public class TagParser {
    protected JSONObject jsonObject;
    protected Context context;

    public TagParser(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public TagParser(JSONObject jsonObject, Context context) {
        this(jsonObject);
        this.context = context;
    }

    /** The tag of a message; 0 when there is none (or no message). */
    public static int getTag(JSONObject msg) {
        return msg == null ? 0 : msg.optInt("MsgTag");
    }

    public int getTag() {
        return getTag(jsonObject);
    }

    public void parse() {
    }

    public void release() {
        jsonObject = null;
    }

    /** A user of a message: userId, nickname, portrait, gender and levels. */
    protected static RoomMember member(JSONObject o) {
        if (o == null) {
            return null;
        }
        RoomMember m = new RoomMember(o.optLong("userId"), o.optString("userName", null), o.optString("nickname", null));
        m.avatarUrl = o.optString("portrait", null);
        m.gender = o.optInt("gender");
        m.richLevel = o.optInt("richLevel");
        m.actorLevel = o.optInt("actorLevel");
        m.vipId = o.optInt("vipId");
        m.luckId = o.optInt("luckId");
        m.identity = o.optInt("identity");
        return m;
    }

    protected static ArrayList<RoomMember> members(JSONArray array) {
        ArrayList<RoomMember> list = new ArrayList<RoomMember>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                RoomMember m = member(array.optJSONObject(i));
                if (m != null) {
                    m.sortIndex = i;
                    list.add(m);
                }
            }
        }
        return list;
    }
}
