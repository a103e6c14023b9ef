/*
 * Keeps the list of uploads in progress, guarded by the instance lock. UploadTaskExecutor adds a
 * task when it starts and removes it when its result arrives. cancelTask marks the task cancelled
 * as well as dropping it, so its later result is not reported.
 */
package com.galmeto.kkcommon.error.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploads under way. A cancelled task stays cancelled: its result is not reported.
 */
public class UploadTaskManager {
    private static UploadTaskManager instance;
    private final List<UploadTask> tasks = new ArrayList<UploadTask>();

    public static synchronized UploadTaskManager getInstance() {
        if (instance == null) {
            instance = new UploadTaskManager();
        }
        return instance;
    }

    synchronized void addTask(UploadTask task) {
        tasks.add(task);
    }

    synchronized void removeTask(UploadTask task) {
        tasks.remove(task);
    }

    public synchronized void cancelTask(UploadTask task) {
        task.cancel();
        tasks.remove(task);
    }
}
