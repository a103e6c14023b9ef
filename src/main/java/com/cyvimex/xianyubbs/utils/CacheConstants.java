/*
 * Holds the string names used as cache keys for stored user, forum, advert, weather, video,
 * messaging, live-stream and wallet data.
 */
package com.cyvimex.xianyubbs.utils;

/**
 * The fields are public static and not final, so any code can reassign a key, and every reader
 * then sees the new name.
 */
public class CacheConstants {
    public static String BIUBEAN = "BiuBean";
    public static String BOOTBEAN = "BootBean";
    public static String USERBEAN = "UserBean";
    public static String HEADBEAN = "headbean";
    public static String BBSBEAN = "bbsbean";
    public static String FOCUSBEAN = "focusbean";
    public static String SUSERINFO = "suserinfo";
    public static String ADVBEAN = "AdvBean";
    public static String WEATHERBEAN = "weatherbean";
    public static String VIDEOBEAN = "videobean";
    public static String NIMBEAN="NimBean";

    //直播相关
    public static String LIVEUSERBEAN="LIVEUSERBEAN";
    public static String LIVESTARTBEAN="LIVESTARTBEAN";
    public static String CURRENT_ROW_ID = "CURRENT_ROW_ID";

    //钱包token 标识符
    public static String WALLETTOKEN="wallet_head_token";

    //钱包用户信息数据标识符
    public static String WALLETINFO="wallet_info";
}
