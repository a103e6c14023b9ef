/*
 * Tracks a paged list, a current playback state and a position, and runs a background timer that
 * counts the current item's elapsed time up to its duration. Callers push changes with setItems,
 * setPosition, setCurrentItem and sendItemMessage. Each change is posted to a WeakHandler, which
 * calls the matching empty hook for subclasses on the handler's thread. The timer thread holds
 * lock while it runs and waits on it between ticks. It posts message 4 on each tick and, unless
 * stopped, sends fourth data and posts message 3 at the end. begin must run first to create the
 * handler; release stops the timer, drops the handler and clears the state.
 */
package com.galmeto.kkcommon.room.page;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.room.DataCallback;
import com.galmeto.kkcommon.socket.message.Messages;
import com.galmeto.kkcommon.struct.ListItem;
import com.galmeto.kkcommon.struct.NoticeItem;
import com.galmeto.kkcommon.struct.PlaybackState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PageController {
    private static final String TAG = "a";
    /**
     * timerRunning keeps at most one timer thread alive. stopped is the flag that thread checks on
     * every pass.
     */
    private boolean timerRunning = false;
    private boolean stopped = true;
    private boolean started = false;
    /**
     * elapsedTime grows by intervalSeconds per tick and is compared with durationLimit, so both
     * are in the same units as intervalSeconds.
     */
    private long elapsedTime = 0;
    private long durationLimit = 0;
    private long intervalSeconds = 1;
    protected Context context;
    protected DataCallback callback;
    protected ArrayList<ListItem> items = new ArrayList<ListItem>();
    protected PlaybackState currentItem;
    
    protected int pageSize;
    protected int totalCount;
    protected int position;
    protected WeakHandler handler;
    private Object lock = new Object();
    
    public PageController(Context context, DataCallback callback) {
        this.context = context;
        this.callback = callback;
    }
    
    /**
     * First data is asked for only while the list is empty. Third and then second data are sent
     * when there is no current item yet or when forceNotify is true.
     */
    public final void startPlayback(boolean forceNotify) {
        started = true;
        if (items.isEmpty()) {
            sendFirstData(callback);
        }
        
        if (currentItem == null || forceNotify) {
            sendThirdData(callback);
            sendSecondData(callback);
        }
    }
    
    /**
     * The handler is created once and before startPlayback, so that changes arriving afterwards
     * can be posted.
     */
    public void begin() {
        if (handler == null) {
            handler = new WeakHandler(this);
        }

        startPlayback(false);
        if (currentItem != null) {
            onPositionChanged();
            onCurrentChanged();
        }
    }
    
    public void release() {
        // Takes the lock to stop and drop the handler, which succeeds while the timer thread is
        // waiting. stopTimer does not notify, so the thread exits after its current wait at the
        // latest.
        synchronized (lock) {
            stopTimer();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
        started = false;
        if (items != null) {
            items.clear();
        }
        currentItem = null;
    }
    
    /**
     * Does nothing before startPlayback. Otherwise it stops the timer, clears the current item,
     * calls the hook, and asks for third data again unless the app is offline.
     */
    public void resume() {
        if (started) {
            stopTimer();
            currentItem = null;
            onCurrentChanged();
            
            if (!AppConfig.getInstance().isOffline()) {
                sendThirdData(callback);
            }
        }
    }

    /**
     * Returns 0 for null or for position below duration, 4 for type 1, and 1 for position above
     * duration. When position equals duration, it returns 3 if the last list item's id equals
     * duration and 2 otherwise. For example, position 7 with duration 5 and type 0 gives 1.
     */
    public final int getItemState(PlaybackState item) {
        int state = 0;
        if (item == null) {
            state = 0;
        } else if (item.type == 1) {
            state = 4;
        } else if (item.position > item.duration) {
            state = 1;
        } else if (item.position == item.duration) {
            if ((!items.isEmpty()) && items.get(items.size() - 1).id == item.duration) {
                state = 3;
            } else {
                state = 2;
            }
        }
        return state;
    }
    
    public final int getCurrentState() {
        return getItemState(currentItem);
    }
    
    public final int getPosition() {
        return position;
    }

    protected final long getDurationLimit() {
        synchronized (lock) {
            return durationLimit;
        }
    }

    protected final long getElapsedTime() {
        synchronized (lock) {
            return elapsedTime;
        }
    }

    /**
     * Only sets the flag; a running thread notices it after its current wait.
     */
    protected void stopTimer() {
        stopped = true;
    }

    /**
     * Does nothing when the app is offline or no limit is set. If a thread is already running,
     * clearing stopped lets it carry on with the updated limit and elapsed values. For example, a
     * limit of 60, elapsed 55 and an interval of 1 give five ticks at 55 through 59 before the
     * end.
     */
    private void startTimer() {
    	if (AppConfig.getInstance().isOffline()) {
			return;
		}
        
    	synchronized (lock) {
            if (durationLimit == 0) {
                return;
            }

            stopped = false;
            if (timerRunning) {
                return;
            }

            timerRunning = true;
		}
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (lock) {
                    while (!stopped && elapsedTime < durationLimit) {
                        if (handler != null) {
                            handler.removeMessages(4);
                            handler.sendEmptyMessage(4);
                        }

                        // wait releases lock, so updateState, the getters and release can run
                        // between ticks. An interrupt is printed, and the tick is still counted.
                        try {
                            // 在lock上休眠
                            lock.wait(intervalSeconds * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        elapsedTime += intervalSeconds;
                    }
                    timerRunning = false;

                    // 播放到节目尽头
                    if (!stopped) {
                        // Set here so that a timeout reports only once, and a new startTimer call
                        // is needed to count again.
                        stopped = true;

                        // Errors from the callback are swallowed, so message 3 is still posted.
                        if (callback != null) {
                            try {
                                sendFourthData(callback);
                            } catch (Exception e) {
                            }
                        }
                        if (handler != null) {
                            handler.removeMessages(3);
                            handler.sendEmptyMessage(3);
                        }
                    }
                }
            }
        }).start();
    }
    
    /**
     * Each send method does nothing for a null listener and otherwise passes the matching Messages
     * payload to onData on the caller's thread.
     */
    public final void sendFirstData(DataCallback listener) {
        if (listener == null) {
            return;
        }
        
        listener.onData(Messages.firstData());
    }
    
    public final void sendSecondData(DataCallback listener) {
        if (listener == null) {
            return;
        }
        
        listener.onData(Messages.secondData());
    }
    
    public final void sendThirdData(DataCallback listener) {
        if (listener == null) {
            return;
        }
        
        listener.onData(Messages.thirdData());
    }
    
    public final void sendFourthData(DataCallback listener) {
        if (listener == null) {
            return;
        }
        
        listener.onData(Messages.fourthData());
    }
    
    public final void sendFifthData(DataCallback listener) {
        if (listener == null) {
            return;
        }
        
        listener.onData(Messages.fifthData());
    }
    
    public final void setItems(List<ListItem> list, int totalCount, int pageSize) {
        // True when a current item arrived before any list. updateState could not find its
        // duration then, so it runs again once the list is filled.
        boolean restart = items.isEmpty() && currentItem != null;
        
        items.clear();
        items.addAll(list);
        this.totalCount = totalCount;
        this.pageSize = pageSize;
        
        if (restart) {
            updateState();
        }
        
        if (handler != null) {
            handler.removeMessages(7);
            handler.sendEmptyMessage(7);
        }
    }
    
    public final void setPosition(int position) {
        this.position = position;
        
        if (handler != null) {
            handler.removeMessages(6);
            handler.sendEmptyMessage(6);
        }
    }
    
    /**
     * A pending notice that has not been handled yet is replaced, so only the latest notice and
     * arg1 are delivered.
     */
    public final void sendItemMessage(NoticeItem obj, int arg1) {
        if (handler != null) {
            handler.removeMessages(8);
            Message msg = handler.obtainMessage(8);
            msg.arg1 = arg1;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
    
    public final void setCurrentItem(PlaybackState item) {
        if (item == null) {
            return;
        }

        // When the timer is already running and the new item is state 1 at the same position,
        // updateState is skipped. This keeps the timer's elapsed count from being reset to the new
        // item's value.
        boolean sameType = timerRunning && currentItem != null && getItemState(item) == 1 && item.position == currentItem.position;

        currentItem = item;
        if (!sameType) {
            updateState();
        }

        if (handler != null) {
            handler.removeMessages(5);
            handler.sendEmptyMessage(5);
        }
    }
    
    /**
     * For state 1, it takes the limit from the list item whose id equals the current position, and
     * the elapsed time from the current item, then starts the timer. If no list item matches, the
     * old limits are kept. Any other state stops the timer.
     */
    protected void updateState() {
        if (getItemState(currentItem) == 1) {
            ListItem cItem = findItemById(currentItem.position, items);
            if (cItem != null) {
                synchronized (lock) {
                    durationLimit = cItem.duration;
                    elapsedTime = currentItem.elapsed;
                }
            }
            startTimer();
        } else {
            stopTimer();
        }
    }
    
    /**
     * Returns the first item with a matching id, or null when none matches or the list is empty.
     */
    private ListItem findItemById(int id, ArrayList<ListItem> items) {
        ListItem result = null;
        for (ListItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return result;
    }
    
    /**
     * Empty hooks for subclasses, each called from WeakHandler for its message code.
     */
    protected void onItemMessage(NoticeItem obj, int arg1) {}
    protected void onCurrentChanged() {}
    protected void onPositionChanged() {}
    protected void onListChanged() {}
    protected void onTick() {}
    protected void onTimeout() {}

    /**
     * Holds the controller weakly, so pending messages do not keep it alive; messages arriving
     * after it is collected are dropped.
     */
    public static class WeakHandler extends Handler {

        protected WeakReference<PageController> owner;

        public WeakHandler(PageController owner) {
            this.owner = new WeakReference<PageController>(owner);
        }

        @Override
        public void dispatchMessage(Message msg) {
            PageController controller = owner.get();
            if (controller == null) {
                return;
            }

            // Codes: 6 position, 5 current item, 7 list, 4 timer tick, 3 timeout, 8 notice with
            // arg1. Other codes are ignored.
            switch (msg.what) {
            case 6:
                controller.onPositionChanged();
                break;

            case 5:
                controller.onCurrentChanged();
                break;

            case 7:
                controller.onListChanged();
                break;

            case 4:
                controller.onTick();

                break;
            case 3:
                controller.onTimeout();

                break;
            case 8:
                controller.onItemMessage((NoticeItem) msg.obj, msg.arg1);

                break;
            default:
                break;
            }

        }
    }
}
