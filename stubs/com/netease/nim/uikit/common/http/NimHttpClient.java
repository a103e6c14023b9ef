// Stand-in for the NIM chat UI kit's HTTP client (com.netease.nim.uikit.common.http.NimHttpClient):
// sends the request (POST of the body with the headers given) to the url it is given, on a worker
// thread, and hands the answer (text, HTTP code or the exception) to the callback on the main thread.
// An account the account call (user/create.action) made is made in the chat service too, with its name.
package com.netease.nim.uikit.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static final NimHttpClient INSTANCE = new NimHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static NimHttpClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: each request opens its own connection. */
    public void init(Context context) {
    }

    public void execute(final String url, final Map<String, String> headers, final String body,
                        final NimHttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                int code = 0;
                Throwable exception = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
                    out.close();
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    response = in == null ? "" : read(in);
                    conn.disconnect();
                    JSONObject made = url.endsWith("/user/create.action") && code == 200
                            ? new JSONObject(response).optJSONObject("info") : null;
                    if (made != null) {
                        NIMClient.getService(UserService.class).accountMade(made.getString("accid"), made.getString("name"));
                    }
                } catch (Exception e) {
                    exception = e;
                }
                final String finalResponse = response;
                final int finalCode = code;
                final Throwable finalException = exception;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(finalResponse, finalCode, finalException);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
