// Stand-in for UMeng's device info holder (com.umeng.socialize.utils.DeviceConfig): the application
// context, set by UMShareAPI.get().
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
