/*
 * Sends statistics as a JSON POST to the address AnalyticsConfig gives, through one OkHttp client
 * held by a lazily created singleton. request reads the server address again for each call, builds
 * the POST and enqueues it, so it returns at once and the callback hears the outcome later.
 */
package com.galmeto.analytics.http;

import com.galmeto.analytics.AnalyticsConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the statistics (JSON) to the server address of AnalyticsConfig; the answer comes to the
 * callback on OkHttp's thread.
 */
public class HttpManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpManager instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void request(String data, Callback callback) {
        Request request = new Request.Builder()
                .url(AnalyticsConfig.getServerUrl())
                .post(RequestBody.create(JSON, data))
                .build();
        // enqueue runs the call on OkHttp's own threads; an I/O failure goes to onFailure, while
        // an answer of any HTTP status goes to onResponse.
        client.newCall(request).enqueue(callback);
    }
}
