package com.galmeto.analytics.utils;

import com.galmeto.analytics.AnalyticsConfig;

/**
 * The statistics' log: written only while AnalyticsConfig's debug is on.
 */
public class Log {

    public static void d(String tag, String msg) {
        if (AnalyticsConfig.isDebug()) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AnalyticsConfig.isDebug()) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
