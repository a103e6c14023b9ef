/*
 * Keeps listeners under random keys and hands each dispatched message to them on the main thread.
 * dispatch may be called from any thread; the listener list is copied under the instance lock only
 * when the posted task runs, so a listener added before that moment also gets the message.
 */
package com.galmeto.kkcommon.net.http;

import android.os.Handler;
import android.os.Looper;

import com.galmeto.kkcommon.net.model.parser.Parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Hands messages of the app (AppMsgParser) to every listener, on the main thread.
 */
public class MessageDispatcher {
    private static MessageDispatcher instance;
    private final Map<String, IHttpCallback<Parser>> listeners = new LinkedHashMap<String, IHttpCallback<Parser>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /** Returns the key that removeListener takes. */
    public synchronized String addListener(IHttpCallback<Parser> listener) {
        // A fresh UUID for each call, so adding the same listener twice gives two keys and two
        // deliveries; removing an unknown key does nothing.
        String key = UUID.randomUUID().toString();
        listeners.put(key, listener);
        return key;
    }

    public synchronized void removeListener(String key) {
        listeners.remove(key);
    }

    public void dispatch(final Parser message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<IHttpCallback<Parser>> now;
                synchronized (MessageDispatcher.this) {
                    // The copy lets a listener remove itself while messages are being delivered.
                    now = new ArrayList<IHttpCallback<Parser>>(listeners.values());
                }
                for (IHttpCallback<Parser> listener : now) {
                    listener.onResponse(message);
                }
            }
        });
    }
}
