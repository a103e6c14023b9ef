/*
 * Debug and error logging helpers; messages go through String.valueOf, so a null message logs as
 * the text null.
 */
package com.cyvimex.common.commonutils;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtils {
    /**
     * Default tag for the one-argument methods.
     */
    public static final String LOG_TAG = "xianyubbs";

    public static void logd(String message) {
        Log.d(LOG_TAG, String.valueOf(message));
    }

    public static void logd(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void loge(String message) {
        Log.e(LOG_TAG, String.valueOf(message));
    }
}
