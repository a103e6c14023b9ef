package com.galmeto.kkcommon.config;

/**
 * Which app the SDK runs in: 10 is the "bang" app, whose rooms share through the bang H5 pages.
 */
public class AppSettings {
    public static int appType = 0;
}
