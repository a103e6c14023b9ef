/*
 * Holds process-wide static settings that the analytics service, formatter and agent read: the
 * server URL, upload mode, app and engine versions, debug flag and timer delays. All of it is
 * plain static state with no locking. An empty server URL makes the service drop events and skip
 * uploads.
 */
package com.galmeto.analytics;

import android.content.Context;

public class AnalyticsConfig {
    public static int DB_VERSION = 1;
    public static String SERVER_URL = "";
    protected final static int UPLOAD_DELAY = 5000;            // 第一次上传的时延(毫秒)
    /**
     * Evaluates to 300000 ms, which createSendTask uses as the repeat period after UPLOAD_DELAY.
     */
    protected final static int UPLOAD_INTERVAL = 1000 * 60 * 5;       // 上传的时间间隔，默认为5分钟(毫秒)
    private static String appVersion = "";//app版本
    private static String engineVersion = "";//引擎版本
    /**
     * This default holds only until AnalyticsService's constructor overwrites it with the mode
     * passed to init.
     */
    public static UploadMode mUploadMode = UploadMode.immediately;
    private static boolean debug = false;//是否打印log日志

    public static UploadMode getUploadMode() {
        return mUploadMode;
    }

    public static void setUploadMode(UploadMode uploadMode) {
        mUploadMode = uploadMode;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        AnalyticsConfig.debug = debug;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String appVersion) {
        AnalyticsConfig.appVersion = appVersion;
    }

    public static String getEngineVersion() {
        return engineVersion;
    }

    public static void setEngineVersion(String engineVersion) {
        AnalyticsConfig.engineVersion = engineVersion;
    }

    public static void setServerUrl(String url) {
        SERVER_URL = url;
    }

    public static String getServerUrl() {
        return SERVER_URL;
    }

    public static String getSDKVersion(Context context) {
        return "1.0.1";
    }//sdk版本
}
