package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * The broadcast started or stopped: status (1 live), type of the stream and a text about it.
 */
public class LiveStatusParser extends TagParser {
    private int liveStatus;
    private int liveType;
    private String liveInfo;

    public LiveStatusParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        liveStatus = jsonObject.optInt("liveStatus");
        liveType = jsonObject.optInt("liveType");
        liveInfo = jsonObject.optString("liveInfo", null);
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getLiveInfo() {
        return liveInfo;
    }
}
