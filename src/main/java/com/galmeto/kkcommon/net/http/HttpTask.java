package com.galmeto.kkcommon.net.http;

import android.os.Handler;
import android.os.Looper;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.config.ServerConfig;
import com.galmeto.kkcommon.http.HttpClient;
import com.galmeto.kkcommon.http.RequestParams;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.util.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the live platform: posts "parameter", the JSON of its FuncTag, the app ("a"),
 * the platform (2, Android), the session's user id and token (unless the request names its own) and
 * its own fields, to the platform's entrance; the answer goes into
 * the parser, which is handed to the callback on the main thread. Without network the parser's
 * code is Parser.RC_NO_NETWORK.
 */
public class HttpTask<T extends Parser> implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final int funcTag;
    protected final JSONObject params;
    protected final T parser;
    protected final IHttpCallback<T> callback;
    private volatile boolean cancelled;

    public HttpTask(int funcTag, JSONObject params, T parser, IHttpCallback<T> callback) {
        this.funcTag = funcTag;
        this.params = params == null ? new JSONObject() : params;
        this.parser = parser;
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        try {
            params.put("FuncTag", funcTag);
            if (!params.has("userId")) {
                params.put("userId", AppConfig.getInstance().getUserId());
            }
            if (!params.has("token") && AppConfig.getInstance().getToken() != null) {
                params.put("token", AppConfig.getInstance().getToken());
            }
            params.put("a", com.galmeto.kkcommon.config.AppConfig.appParam);
            params.put("platform", 2);
            RequestParams form = new RequestParams();
            form.put("parameter", params.toString());
            String answer = HttpClient.post(ServerConfig.getInstance().getServerUrl(), form);
            parser.parse(answer);
        } catch (IOException e) {
            Logger.error("HttpTask", funcTag + ": " + e);
            parser.setRc(Parser.RC_NO_NETWORK);
        } catch (JSONException e) {
            parser.setRc(Parser.RC_BAD_ANSWER);
        }
        if (callback == null || cancelled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.onResponse(parser);
                }
            }
        });
    }
}
