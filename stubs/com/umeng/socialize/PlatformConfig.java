// Stand-in for UMeng's platform keys (com.umeng.socialize.PlatformConfig): no platform (WeChat, QQ) is
// reachable here, so the keys are taken and not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
