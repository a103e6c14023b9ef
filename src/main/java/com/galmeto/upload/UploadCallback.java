package com.galmeto.upload;

import org.json.JSONObject;

/**
 * End and progress of an upload: onResult(null, answer) when the platform took the file (the
 * answer's TagCode says how it went), the error and whatever answer there was otherwise.
 */
public interface UploadCallback {
    void onResult(Throwable t, JSONObject object);

    void onProgress(int progress, int total, JSONObject info);
}
