package com.galmeto.kkcommon.net.http.parser;

import org.json.JSONObject;

/**
 * Base of the parsers of platform answers: parse returns the answer's TagCode (-1 when it has
 * none) and keeps the JSON in jsonObject, which the getters read (null / 0 / false when a key is
 * missing).
 */
public abstract class BaseParser {
    protected JSONObject jsonObject;

    public abstract int parse(String jsonStr);

    protected String getString(String key) {
        return getString(jsonObject, key);
    }

    protected int getInt(String key) {
        return getInt(jsonObject, key);
    }

    protected long getLong(String key) {
        return getLong(jsonObject, key);
    }

    protected static String getString(JSONObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key);
    }

    protected static int getInt(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key);
    }

    protected static long getLong(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optLong(key);
    }

    protected static boolean getBoolean(JSONObject obj, String key) {
        return obj != null && obj.optBoolean(key);
    }
}
