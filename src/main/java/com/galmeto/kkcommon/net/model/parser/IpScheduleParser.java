/*
 * Reads the successful answer's ips array into a string array, keeping its order.
 */
package com.galmeto.kkcommon.net.model.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stream edges the platform schedules for a room, best first ("ips").
 */
public class IpScheduleParser extends Parser {
    private String[] ips;

    @Override
    protected void onParse(JSONObject json) throws JSONException {
        // Without ips the array stays null; an entry that getString rejects ends onParse, and
        // Parser.parse then sets RC_BAD_ANSWER.
        JSONArray array = json.optJSONArray("ips");
        if (array != null) {
            ips = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                ips[i] = array.getString(i);
            }
        }
    }

    public String[] getIps() {
        return ips;
    }
}
