package com.galmeto.kkcommon.net.http.request;

import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.Parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enters a room at the platform and asks for its data (broadcaster, type, live state, share text);
 * the room server's address is asked for afterwards (GetSocketUrlReq) for the room entered.
 */
public class GetRoomInfoReq extends HttpTask<Parser> {
    public static final int FUNC_TAG = 10003004;

    public GetRoomInfoReq(long roomId, long userId, IHttpCallback<Parser> callback) {
        super(FUNC_TAG, params(roomId, userId), new Parser(), callback);
    }

    private static JSONObject params(long roomId, long userId) {
        JSONObject p = new JSONObject();
        try {
            p.put("roomId", roomId);
            p.put("userId", userId);
        } catch (JSONException ignored) {
        }
        return p;
    }
}
