/*
 * Holds one upload: the file path and kind, fixed at construction, an optional context and
 * progress dialog set afterwards, and a cancelled flag. UploadTaskManager.cancelTask sets the
 * flag, and UploadTaskExecutor's result callback checks it before reporting.
 */
package com.galmeto.kkcommon.error.upload;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A file to upload and its kind (0: the user's avatar). The progress dialog, if set, shows how far
 * the upload got.
 */
public class UploadTask {
    private final String path;
    private final int uploadType;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * volatile because cancelTask sets it on one thread and the upload callback reads it on
     * another; nothing sets it back to false.
     */
    private volatile boolean cancelled;

    public UploadTask(String path, int uploadType) {
        this.path = path;
        this.uploadType = uploadType;
    }

    public String getPath() {
        return path;
    }

    public int getUploadType() {
        return uploadType;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
    }
}
