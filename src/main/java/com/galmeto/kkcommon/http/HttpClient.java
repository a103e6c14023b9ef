/*
 * Sends blocking POST requests over HttpURLConnection and returns the response body as UTF-8 text.
 * Both post variants open a connection through open, set the Content-Type and hand the bytes to
 * send, which writes them, reads the answer and disconnects. A status of 400 or more becomes an
 * HttpError that carries the error body. The calling thread waits up to the timeouts.
 */
package com.galmeto.kkcommon.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP of the SDK (HttpURLConnection, so the JVM's proxy settings apply): a form post that
 * hands back the body. An HTTP error status throws HttpError, which carries the body.
 */
public class HttpClient {
    /**
     * Connect and read timeouts in milliseconds, 15 seconds each.
     */
    public static final int TIMEOUT = 15000;

    public static class HttpError extends IOException {
        public final int status;
        public final String body;

        public HttpError(int status, String body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    public static String post(String url, RequestParams params) throws IOException {
        // Encoded before sending so the fixed length below is the UTF-8 byte count, not the
        // character count.
        byte[] body = params.toForm().getBytes("UTF-8");
        HttpURLConnection conn = open(url);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        return send(conn, body);
    }

    public static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestProperty("Content-Type", contentType);
        return send(conn, body);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        return conn;
    }

    private static String send(HttpURLConnection conn, byte[] body) throws IOException {
        try {
            // Fixed-length mode sends a Content-Length header and streams the body instead of
            // buffering it in the connection.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int status = conn.getResponseCode();
            // An error status keeps its body on getErrorStream, which can be null, so text may be
            // null in the HttpError or in the return value.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? null : read(in);
            if (status >= 400) {
                throw new HttpError(status, text);
            }
            return text;
        } finally {
            // Runs on success and on a thrown HttpError alike, freeing the connection.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        // Decodes the whole body at once, so a multibyte character split across two reads is still
        // decoded correctly.
        return out.toString("UTF-8");
    }
}
