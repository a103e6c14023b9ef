/*
 * QueueThread is a base thread that holds a synchronized list of pending items and a private lock
 * object used to park and wake a consumer. Subclasses supply consume and the loop that drives it.
 * add only appends, so waking a waiting thread is left to subclasses or callers through
 * notifyWaiters. halt clears running and wakes any waiter so the loop can exit.
 */
package com.galmeto.kkcommon.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class QueueThread<T> extends Thread {
    Object lock = new Object();
    protected List<T> items = Collections.synchronizedList(new ArrayList<T>());
    protected Boolean running = true;

    public QueueThread() {
        super();
    }

    public void add(T item) {
        items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    public void waitForItem() {
        synchronized (lock) {
            try {
                // Checking emptiness and running under the lock before waiting keeps the thread
                // from sleeping after halt or after an item has already arrived; an interrupt just
                // ends the wait.
                if (items.isEmpty() && running) lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理items中的项
     */
    public abstract void consume(T item);

    public void halt() {
        running = false;
        notifyWaiters();
    }

    public void clear() {
        items.clear();
    }

    public void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

}
