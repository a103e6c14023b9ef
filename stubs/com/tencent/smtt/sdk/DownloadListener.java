// Stand-in for the X5 web engine's DownloadListener (com.tencent.smtt).
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
