package com.galmeto.kkcommon.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands events to the targets registered for their type, on the posting thread.
 */
public class EventBus {
    private static EventBus instance;
    private final Map<Integer, List<RegisterTarget>> targets = new HashMap<Integer, List<RegisterTarget>>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void register(int type, RegisterTarget target) {
        List<RegisterTarget> list = targets.get(type);
        if (list == null) {
            list = new ArrayList<RegisterTarget>();
            targets.put(type, list);
        }
        list.add(target);
    }

    public synchronized void unregister(RegisterTarget target) {
        for (List<RegisterTarget> list : targets.values()) {
            list.remove(target);
        }
    }

    public void post(int type, Object data) {
        List<RegisterTarget> list;
        synchronized (this) {
            list = targets.get(type) == null ? null : new ArrayList<RegisterTarget>(targets.get(type));
        }
        if (list != null) {
            for (RegisterTarget target : list) {
                target.onEvent(data);
            }
        }
    }
}
