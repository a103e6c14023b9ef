package com.galmeto.upload;

import com.galmeto.kkcommon.http.HttpClient;
import com.galmeto.kkcommon.http.JsonCallback;
import com.galmeto.kkcommon.http.RequestParams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form on a background thread and hands back the JSON answer (on that thread).
 */
public class RequestSender {

    public static void send(final String url, final RequestParams params, final JsonCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = HttpClient.post(url, params);
                } catch (HttpClient.HttpError e) {
                    callback.onFailure(e, toJson(e.body));
                    return;
                } catch (IOException e) {
                    callback.onFailure(e, null);
                    return;
                }
                JSONObject json = toJson(answer);
                if (json == null) {
                    callback.onFailure(new JSONException("no JSON answer"), null);
                } else {
                    callback.onSuccess(json);
                }
            }
        }, "RequestSender").start();
    }

    private static JSONObject toJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
