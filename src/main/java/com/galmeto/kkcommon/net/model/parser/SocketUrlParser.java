package com.galmeto.kkcommon.net.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room server's address for a room (socketUrl, ipUrl: the same by IP) and the room it is
 * for; message: what to tell the user when the room is not open to them.
 */
public class SocketUrlParser extends Parser {
    public String socketUrl;
    public String ipUrl;
    public String extra;
    public String message;
    public long roomId;
    public int roomType;

    @Override
    protected void onParse(JSONObject json) throws JSONException {
        socketUrl = json.optString("socketUrl", null);
        ipUrl = json.optString("ipUrl", null);
        extra = json.optString("extra", null);
        message = json.optString("message", null);
        roomId = json.optLong("roomId");
        roomType = json.optInt("roomType");
    }

    /** The answer is for this room (a socket address was given for it). */
    public boolean matchRoom(long roomId, int roomType) {
        return this.roomId == roomId && socketUrl != null && socketUrl.length() > 0;
    }
}
