/*
 * Stores and reads values in the private shared preferences file kk_analytics. put picks the typed
 * setter from the runtime class of the value, and get picks the typed getter from the class of the
 * default. A value written by put must be read back with a default of the same type, or the
 * preferences throw a ClassCastException.
 */
package com.galmeto.analytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the statistics keep across runs (shared preferences "kk_analytics"), typed by their
 * default value.
 */
public class SPUtils {
    private static final String FILE = "kk_analytics";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, null included, is saved as its String.valueOf text, so a null value
            // is stored as the string "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value is visible to get at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any other default must be a String or null; a default such as a Double fails this cast.
        return sp.getString(key, (String) defaultValue);
    }
}
