package com.galmeto.upload;

import com.galmeto.kkcommon.config.AppConfig;
import com.galmeto.kkcommon.config.ServerConfig;
import com.galmeto.kkcommon.http.JsonCallback;
import com.galmeto.kkcommon.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the platform that a file is in the store (FuncTag 10004013), so it records it (an avatar
 * becomes the user's); the platform's answer ends the upload.
 */
public class UploadReporter {
    public static final int FUNC_TAG = 10004013;

    public void report(final UploadCallback callback, long userId, int pictureType, String urlPath, String token,
            String thumbPath, String baseUrl) {
        JSONObject param = new JSONObject();
        try {
            param.put("FuncTag", FUNC_TAG);
            param.put("userId", userId);
            param.put("token", token);
            param.put("pictureType", pictureType);
            param.put("url", urlPath);
            param.put("thumbUrl", thumbPath);
            param.put("domain", baseUrl);
            param.put("a", AppConfig.appParam);
            param.put("platform", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("parameter", param.toString());
        RequestSender.send(ServerConfig.getInstance().getServerUrl(), params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                callback.onResult(null, object);
            }

            @Override
            public void onFailure(Throwable t, JSONObject object) {
                callback.onResult(t, object);
            }
        });
    }
}
