package com.galmeto.kkcommon.net.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the platform requests one after the other on a background thread. Each task is added
 * under its owner (e.g. "BaseKKRoom"), so that a screen can drop the answers it no longer wants.
 */
public class HttpTaskManager {
    private static HttpTaskManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Object[]> pending = new ArrayList<Object[]>();

    public static synchronized HttpTaskManager getInstance() {
        if (instance == null) {
            instance = new HttpTaskManager();
        }
        return instance;
    }

    public void addTask(final HttpTask<?> task, String owner) {
        final Object[] entry = {task, owner};
        synchronized (pending) {
            pending.add(entry);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (pending) {
                        pending.remove(entry);
                    }
                }
            }
        });
    }

    /** Cancels the owner's tasks that have not answered yet. */
    public void cancelTasks(String owner) {
        synchronized (pending) {
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                Object[] entry = it.next();
                if (owner.equals(entry[1])) {
                    ((HttpTask<?>) entry[0]).cancel();
                    it.remove();
                }
            }
        }
    }
}
