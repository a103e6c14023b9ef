/*
 * Starts an upload for the logged-in user and reports how it ends. execute registers the task with
 * UploadTaskManager, then asks UploadTokenFetcher to upload the task's file using the user id,
 * kind and token from AppConfig. When the result arrives, the callback unregisters the task and,
 * unless the task was cancelled, dispatches message 206 through MessageCenter. Progress updates go
 * to the task's dialog on the main thread.
 */
package com.galmeto.kkcommon.error.upload;

import android.os.Handler;
import android.os.Looper;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.messaging.EventMessage;
import com.galmeto.kkcommon.messaging.MessageCenter;
import com.galmeto.kkcommon.struct.UploadResult;
import com.galmeto.upload.UploadCallback;
import com.galmeto.upload.UploadTokenFetcher;

import org.json.JSONObject;

/**
 * Runs an upload for the logged-in user: the platform's policy (UploadTokenFetcher), the file to
 * the store (FileUploader), the record at the platform. The end is reported as message 206, its
 * subtype the task's kind, its result code the platform's (1: no answer) and its data the
 * UploadResult.
 */
public class UploadTaskExecutor {
    public static final int MSG_UPLOAD = 206;

    private static UploadTaskExecutor instance;
    /**
     * Bound to the main looper so the progress dialog, a view, is updated on the UI thread
     * whatever thread the callback arrives on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UploadTaskExecutor getInstance() {
        if (instance == null) {
            instance = new UploadTaskExecutor();
        }
        return instance;
    }

    public void execute(final UploadTask task) {
        UploadTaskManager.getInstance().addTask(task);
        UploadTokenFetcher fetcher = new UploadTokenFetcher(AppConfig.getInstance().getUserId(),
                task.getUploadType(), AppConfig.getInstance().getToken());
        fetcher.requestUploadPolicy(new UploadCallback() {
            @Override
            public void onResult(Throwable t, JSONObject object) {
                // Removed before the cancel check, so the task leaves the list whether or not it
                // was cancelled.
                UploadTaskManager.getInstance().removeTask(task);
                if (task.isCancelled()) {
                    return;
                }
                // rc is 1 when there is no answer object, -1 when the object has no TagCode, and
                // otherwise the TagCode. For example, {"TagCode":0,"url":"u"} gives rc 0 and a
                // result whose url is u.
                int rc = object == null ? 1 : object.optInt("TagCode", -1);
                UploadResult result = null;
                if (rc == 0) {
                    result = new UploadResult();
                    result.url = object.optString("url", null);
                    result.thumbUrl = object.optString("thumbUrl", null);
                    // Kind 0 is the avatar, so its url also becomes avatarUrl.
                    if (task.getUploadType() == 0) {
                        result.avatarUrl = result.url;
                    }
                }
                // result stays null unless rc is 0; the task's kind goes in as the subtype.
                MessageCenter.getInstance().dispatchMessage(
                        new EventMessage(MSG_UPLOAD, rc, task.getUploadType(), null, null, result));
            }

            @Override
            public void onProgress(final int progress, final int total, JSONObject info) {
                if (task.getProgressDialog() == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.getProgressDialog().setMax(total);
                        task.getProgressDialog().setProgress(progress);
                    }
                });
            }
        }, task.getPath());
    }
}
