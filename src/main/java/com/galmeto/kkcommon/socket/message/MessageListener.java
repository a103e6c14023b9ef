package com.galmeto.kkcommon.socket.message;

import org.json.JSONObject;

/**
 * The room's listener of its socket: the callbacks of each message (MessageCallbackAdapter) and a
 * first look at every message, which can keep it from the parsers.
 */
public abstract class MessageListener extends MessageCallbackAdapter {

    /** true: the message is handled here and not parsed further. */
    public boolean interceptMessage(int tag, JSONObject message) {
        return false;
    }
}
