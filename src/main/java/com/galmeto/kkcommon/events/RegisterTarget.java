package com.galmeto.kkcommon.events;

/**
 * Receives the EventBus events of its type.
 */
public interface RegisterTarget {
    int getEventType();

    void onEvent(Object data);
}
