/*
 * Keeps a process-wide set of listeners and delivers each dispatched EventMessage to all of them
 * on the main thread. Listeners sit in a map keyed by generated id strings and guarded by one lock
 * object, which registration, removal, clearing, queueing and delivery all share. dispatchMessage
 * handles two message types itself and queues every other message; the main-looper handler then
 * calls onMsg on each non-null listener, in no fixed order.
 */
package com.galmeto.kkcommon.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galmeto.kkcommon.AppContext;
import com.galmeto.kkcommon.R;
import com.galmeto.kkcommon.util.CommonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MessageCenter {

    private final int messageType = 0x01;
    private static volatile MessageCenter instance = null;
    private Handler handler;
    private Object lock;

    private HashMap<String/* regid */, MessageListener> listeners = null;

    private MessageCenter() {
        lock = new Object();
        listeners = new HashMap<String, MessageListener>();
        // Bound to the main looper, so onMsg runs on the main thread whichever thread called
        // dispatchMessage.
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                if (msg == null || lock == null || listeners == null) {
                    return;
                }
                if (msg.what == messageType) {
                    // Delivery holds the lock, so registration from other threads waits until
                    // every listener has been called. The lock is reentrant, so a listener that
                    // adds or removes a listener from inside onMsg would change the map
                    // mid-iteration and cause a ConcurrentModificationException.
                    synchronized (lock) {
                        if (!listeners.isEmpty()) {
                            for (Map.Entry<String, MessageListener> entry : listeners
                                    .entrySet()) {
                                if (entry.getValue() != null) {
                                    ((MessageListener) entry.getValue())
                                            .onMsg((EventMessage) msg.obj);
                                }
                            }
                        }

                    }
                }
            }
        };
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    public void clearListeners() {
        synchronized (lock) {
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * A listener that is already present, compared by equals, gets its existing key back instead
     * of a second entry, so it is called once per message.
     */
    public String registerListener(MessageListener listener) {
        synchronized (lock) {
            if (listeners != null && listeners.containsValue(listener)) {
                for (String key : listeners.keySet()) {
                    MessageListener value = listeners.get(key);
                    if (value.equals(listener)) {
                        return key;
                    }
                }
            }

            String key = generateKey();
            // Retries on a collision; keys drawn in the same millisecond are identical, so this
            // can repeat until the clock moves on.
            while (listeners.containsKey(key)) {
                key = generateKey();
            }
            ListenerEntry listenerEntry = new ListenerEntry(key, listener);
            listeners.put(listenerEntry.getKey(), listenerEntry.getListener());
            return key;
        }
    }

    public void unregisterListener(String key) {
        synchronized (lock) {
            if (listeners != null && listeners.size() > 0) {
                listeners.remove(key);
            }
        }
    }

    /**
     * Types 20001007 and 30001007 never reach listeners: the first shows a toast on the main
     * thread, and the second runs the session-error handler on the calling thread. Every path
     * returns 0.
     */
    public int dispatchMessage(EventMessage msg) {
        if (msg.getMsgType() == 20001007) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    CommonUtil.showToast(AppContext.getContext(),
                            R.string.kk_interface_stop_use);
                }
            });
            return 0;
        }
        else if (msg.getMsgType() == 30001007) {
            CommonUtil.handleSessionError();
            return 0;
        }
        synchronized (lock) {
            Message message = handler.obtainMessage(messageType);
            message.what = messageType;
            message.obj = msg;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
        return 0;
    }

    public interface MessageListener {
        void onMsg(EventMessage msg);
    }

    class ListenerEntry {

        ListenerEntry(String key, MessageListener listener) {
            this.key = key;
            this.listener = listener;
        }

        public String getKey() {
            return key;
        }

        public MessageListener getListener() {
            return listener;
        }

        String key;
        MessageListener listener;
    }

    /**
     * Builds 32 lowercase hex digits with a hyphen after the 8th, 12th, 16th and 20th, giving an
     * 8-4-4-4-12 layout. For example, 3 maps to '0'+3 = '3' and 12 maps to 'a'+2 = 'c'. A new
     * Random is seeded with the current time on each call, so calls within the same millisecond
     * return the same key.
     */
    private String generateKey() {
        String key = "";
        Random r = new Random(new Date().getTime());
        for (int i = 0; i < 32; i++) {
            char c = (char) r.nextInt(16);
            key += c < 10 ? (char) (c + 48) : (char) (c + 97 - 10);
            if (i == 7 || i == 11 || i == 15 || i == 19) {
                key += "-";
            }
        }
        return key;
    }
}
