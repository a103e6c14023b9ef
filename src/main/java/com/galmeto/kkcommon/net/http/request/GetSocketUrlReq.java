package com.galmeto.kkcommon.net.http.request;

import android.content.Context;

import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.SocketUrlParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the address of the room server of the room the user enters (the room id goes with
 * the user's session; the answer names the room it is for).
 */
public class GetSocketUrlReq extends HttpTask<SocketUrlParser> {
    public static final int FUNC_TAG = 10003001;

    public GetSocketUrlReq(Context context, long userId, IHttpCallback<SocketUrlParser> callback) {
        super(FUNC_TAG, params(userId), new SocketUrlParser(), callback);
    }

    private static JSONObject params(long userId) {
        JSONObject p = new JSONObject();
        try {
            p.put("userId", userId);
        } catch (JSONException ignored) {
        }
        return p;
    }
}
