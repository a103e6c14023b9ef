package com.galmeto.kkcommon.messaging;

/**
 * One message of MessageCenter: its type (what it reports, e.g. 10001013 a login), the result code
 * of the request (0: success), a subtype, text data and an object.
 */
public class EventMessage {
    private final int msgType;
    private final int resultCode;
    private final int subType;
    private final String stringData;
    private final Object data;

    public EventMessage(int msgType, int resultCode, int subType, String stringData, String stringData2, Object data) {
        this.msgType = msgType;
        this.resultCode = resultCode;
        this.subType = subType;
        this.stringData = stringData;
        this.data = data;
    }

    public EventMessage(int msgType, int resultCode, String stringData) {
        this(msgType, resultCode, -1, stringData, null, null);
    }

    public int getMsgType() {
        return msgType;
    }

    /** The same as getMsgType. */
    public int getType() {
        return msgType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getSubType() {
        return subType;
    }

    public String getStringData() {
        return stringData;
    }

    public Object getData() {
        return data;
    }
}
