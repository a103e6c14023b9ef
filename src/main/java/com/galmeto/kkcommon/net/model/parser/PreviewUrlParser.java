package com.galmeto.kkcommon.net.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's stream address before the room server names one: url; redirect: the address is to be
 * played through a scheduled edge, up to redirectLevel 2.
 */
public class PreviewUrlParser extends Parser {
    private String url;
    public boolean redirect;
    public int redirectLevel;

    @Override
    protected void onParse(JSONObject json) throws JSONException {
        url = json.optString("url", null);
        redirect = json.optBoolean("redirect");
        redirectLevel = json.optInt("redirectLevel");
    }

    public String getUrl() {
        return url;
    }
}
