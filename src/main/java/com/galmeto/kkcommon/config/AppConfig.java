package com.galmeto.kkcommon.config;

/**
 * Fixed settings of the SDK build.
 */
public class AppConfig {
    /** 0: viewer app; 1: broadcaster app (handles the publish/relocate messages of the room server). */
    public static int mode = 0;
    /** Player flags of the ijkplayer options (0: defaults). */
    public static int playerFlag = 0;
    /** The app's id on the live platform, sent as "a" with the platform's requests. */
    public static int appParam = 70542;
}
