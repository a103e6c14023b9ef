/*
 * Thin wrappers over android.util.Log at four levels. Each passes the message through
 * String.valueOf, so a null message is logged as the text "null". The methods d and log are
 * aliases of debug and info.
 */
package com.galmeto.kkcommon.util;

import android.util.Log;

/**
 * The SDK's log, on android.util.Log.
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
