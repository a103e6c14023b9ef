/*
 * Key names for the event and envelope JSON, plus the crash report event type. The fields are
 * public static but not final, so assigning one changes the key used by every writer.
 */
package com.galmeto.analytics;

public class EventConst {
    public static String EVENT_TYPE = "eventType";
    public static String IS_ACTOR = "isActor";
    public static String SEQ = "seq";
    public static String DEVICE_ID = "deviceId";
    public static String APP_VERSION = "appVersion";
    public static String ENGINE_VERSION = "engineVersion";
    public static String MODEL = "model";
    public static String SYSTEM_NAME = "systemName";
    public static String SYSTEM_VERSION = "systemVersion";
    public static String TIME = "time";
    public static String DATA = "data";
    public static String ARRAY = "array";

    public static String STREAM = "stream";

    public static String NET_TYPE = "netType";
    public static String BAND_WIDTH = "bandwidth";
    public static String LOSS_PACKET = "lossPacket";
    public static String LOSS_PACKET_NUM = "lossPacketNum";
    public static String CODE_RATE = "codeRate";
    public static String FPS = "fps";
    public static String CDN_NODE_IP = "cdnNodeIp";
    public static String START_TIME = "start_time";

    /**
     * AnalyticsService compares eventType with this value and closes the database after the insert
     * instead of sending.
     */
    public static String EVENT_CRASH_REPORT = "crashReport";
}
