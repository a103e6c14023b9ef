/*
 * Static entry point that owns a single AnalyticsService and forwards calls to it or to
 * AnalyticsConfig. onEvent passes sendNow as false and onEventInTime passes true. The event
 * methods and sendAllData use the service without a null check, so they throw NullPointerException
 * before init; only onDestroy checks for null.
 */
package com.galmeto.analytics;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class KKAgent {
    private static AnalyticsService s_analyticsService;

    /**
     * Later calls keep the first instance and ignore their context and mode. Because onDestroy
     * leaves the field set, calling init after onDestroy does not restart the timer.
     */
    public static void init(Context context, UploadMode mode) {
        if (s_analyticsService == null) {
            s_analyticsService = new AnalyticsService(context, mode);
        }
    }

    public static boolean isInit(){
        return s_analyticsService != null;
    }

    public static void onEvent(String eventType, String data) {
        s_analyticsService.onEvent(eventType, data, false);
    }

    public static void onEvent(String eventType, JSONObject data) {
        s_analyticsService.onEvent(eventType, data, false);
    }

    public static void onEvent(String eventType, Map<String, String> data) {
        s_analyticsService.onEvent(eventType, data, false);
    }

    public static void onEventInTime(String eventType, String data) {
        s_analyticsService.onEvent(eventType, data, true);
    }

    public static void onEventInTime(String eventType, JSONObject data) {
        s_analyticsService.onEvent(eventType, data, true);
    }

    public static void onEventInTime(String eventType, Map<String, String> data) {
        s_analyticsService.onEvent(eventType, data, true);
    }

    public static void sendAllData(){
        s_analyticsService.sendAllData();
    }

    public static void onDestroy() {
        if (s_analyticsService != null) {
            s_analyticsService.onDestroy();
        }
    }

    public static boolean isDebugOn() {
        return AnalyticsConfig.isDebug();
    }

    public static void setDebugOn(boolean on) {
        AnalyticsConfig.setDebug(on);
    }

    /**
     * In constantly mode, call this before init, since the service checks the URL when it
     * schedules the timer.
     */
    public static void setServerUrl(String serverUrl) {
        AnalyticsConfig.setServerUrl(serverUrl);
    }

    public static String getServerUrl(){
        return AnalyticsConfig.getServerUrl();
    }

}
