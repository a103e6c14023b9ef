/*
 * Maps each event type to the list of targets registered for it, creating the list on first
 * registration. register is synchronized on the instance, and registering the same target twice
 * lists it twice.
 */
package com.galmeto.kkcommon.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the targets registered for each event type (AutoRegisterBase registers itself here).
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
}
