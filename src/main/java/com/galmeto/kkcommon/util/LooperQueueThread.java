/*
 * LooperQueueThread runs the consumer loop for QueueThread: add wakes the waiting thread, and run
 * consumes items one at a time from the front, in insertion order, until halt clears running.
 */
package com.galmeto.kkcommon.util;

public abstract class LooperQueueThread<T> extends QueueThread<T> {

    public LooperQueueThread() {
        super();
    }

    @Override
    public void add(T item) {
        super.add(item);
        notifyWaiters();
    }

    @Override
    public void run() {
        while (running) {
            if (items.size() == 0) {
                waitForItem();
            }
            // Checks again after waking, because waitForItem also returns on halt or interruption
            // while the list is still empty.
            if (items.size() == 0) {
                continue;
            }
            T elem = items.remove(0);
            consume(elem);
        }
    }

}
