package com.galmeto.kkcommon.net.model.parser;

/**
 * A message of the app itself handed round by MessageDispatcher, not an answer of a request:
 * its type (-65535: the room's stream address, data a RoomUrlParser) and whether the player
 * switches to it at once.
 */
public class AppMsgParser extends Parser {
    public static final int TYPE_ROOM_URL = -65535;

    private final int msgType;
    private final boolean startImmediately;
    private final Object data;

    public AppMsgParser(int msgType, boolean startImmediately, Object data) {
        this.msgType = msgType;
        this.startImmediately = startImmediately;
        this.data = data;
        rc = 0;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isStartImmediately() {
        return startImmediately;
    }

    public Object getData() {
        return data;
    }
}
