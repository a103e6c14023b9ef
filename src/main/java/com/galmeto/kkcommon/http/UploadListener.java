package com.galmeto.kkcommon.http;

/**
 * Progress and end of a file upload: the store's answer body on success, the error and the body
 * (if any) on failure.
 */
public interface UploadListener {
    void onSuccess(int position, String returnStr);

    void onFailure(Throwable e, String response);

    void onProgress(int progress, int total);
}
