/*
 * Integer identifiers for the hosts the API layer can target, numbered 1 to 10 with no two equal,
 * so a single int can tell them apart.
 */
package com.cyvimex.xianyubbs.api;

public class HostType {
    public static final int TYPE_COUNT = 5;

    public static final int CYVIMEX = 1;

    public static final int MAIN_ADDRESS = 2;

    public static final int MAIN_ADDRESS31 = 3;

    public static final int FIVEMAIN_ADDRESS = 4;
    public static final int OTHER = 5;
    public static final int JUHE_ADDRESS = 6; //聚合接口
    public static final int WALLET_ADDRESS = 7;//分享金钱包
    public static final int CYVIMEX_BASIC_ADDRESS = 8;//墨盒基础平台

    public static final int KKHOST = 9;

    public static final int USER_FEEDBACK = 10;//用户反馈

}
