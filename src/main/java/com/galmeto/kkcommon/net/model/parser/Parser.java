package com.galmeto.kkcommon.net.model.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of one platform request: its result code (TagCode, 0 success; 1 no network, 103 an answer
 * that is no JSON) and its JSON. Subclasses read their fields in onParse.
 */
public class Parser {
    public static final int RC_NO_NETWORK = 1;
    public static final int RC_BAD_ANSWER = 103;

    protected int rc = -1;
    protected JSONObject jsonObject;

    public int parse(String json) {
        try {
            jsonObject = new JSONObject(json);
            rc = jsonObject.optInt("TagCode", -1);
            if (rc == 0) {
                onParse(jsonObject);
            }
        } catch (JSONException e) {
            rc = RC_BAD_ANSWER;
        }
        return rc;
    }

    protected void onParse(JSONObject json) throws JSONException {
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public boolean isSuccess() {
        return rc == 0;
    }

    public JSONObject getJson() {
        return jsonObject;
    }
}
