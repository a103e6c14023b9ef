/*
 * Builds the request with FuncTag 10003002 whose only own field is roomId; HttpTask adds the
 * session fields and posts it, and IpScheduleParser reads the answer.
 */
package com.galmeto.kkcommon.net.http.request;

import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.IpScheduleParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks which stream edges to use for a room.
 */
public class GetIpScheduleReq extends HttpTask<IpScheduleParser> {
    public static final int FUNC_TAG = 10003002;

    public GetIpScheduleReq(long roomId, IHttpCallback<IpScheduleParser> callback) {
        // Each request gets a new parser, so answers never share state.
        super(FUNC_TAG, params(roomId), new IpScheduleParser(), callback);
    }

    private static JSONObject params(long roomId) {
        JSONObject p = new JSONObject();
        try {
            p.put("roomId", roomId);
        } catch (JSONException ignored) {
        }
        return p;
    }
}
