/*
 * Builds the request with FuncTag 10003005 carrying roomId and roomType; HttpTask adds the session
 * fields and posts it, and PreviewUrlParser reads url, redirect and redirectLevel from a
 * successful answer.
 */
package com.galmeto.kkcommon.net.http.request;

import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.PreviewUrlParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a room's stream address (to show the room before the room server answers).
 */
public class GetPreviewUrlReq extends HttpTask<PreviewUrlParser> {
    public static final int FUNC_TAG = 10003005;

    public GetPreviewUrlReq(long roomId, int roomType, IHttpCallback<PreviewUrlParser> callback) {
        super(FUNC_TAG, params(roomId, roomType), new PreviewUrlParser(), callback);
    }

    /**
     * A new object for each request, because HttpTask.run writes its own fields into it.
     */
    private static JSONObject params(long roomId, int roomType) {
        JSONObject p = new JSONObject();
        try {
            p.put("roomId", roomId);
            p.put("roomType", roomType);
        } catch (JSONException ignored) {
        }
        return p;
    }
}
