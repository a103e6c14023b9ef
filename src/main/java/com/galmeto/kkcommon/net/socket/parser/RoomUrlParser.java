package com.galmeto.kkcommon.net.socket.parser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The room server's message naming the room's stream: url, the address of each clarity
 * ("clarities": level7, level10...) and extra data of the stream.
 */
public class RoomUrlParser {
    private final JSONObject jsonObject;
    private String url;
    private Map<String, String> clarityUrls = new HashMap<String, String>();
    private String extra;

    public RoomUrlParser(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void parse() {
        url = jsonObject.optString("url", null);
        extra = jsonObject.optString("extra", null);
        JSONObject clarities = jsonObject.optJSONObject("clarities");
        if (clarities != null) {
            Iterator<String> keys = clarities.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                clarityUrls.put(key, clarities.optString(key));
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getClarityUrls() {
        return clarityUrls;
    }

    public String getExtra() {
        return extra;
    }
}
