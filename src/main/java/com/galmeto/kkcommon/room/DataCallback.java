package com.galmeto.kkcommon.room;

/**
 * Takes the messages a room part wants sent to the room server.
 */
public interface DataCallback {
    void onData(String message);
}
