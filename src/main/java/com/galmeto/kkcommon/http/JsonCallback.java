package com.galmeto.kkcommon.http;

import org.json.JSONObject;

/**
 * Answer of a request whose body is a JSON object; on failure object is the body if there was one.
 */
public interface JsonCallback {
    void onSuccess(JSONObject object);

    void onFailure(Throwable t, JSONObject object);
}
