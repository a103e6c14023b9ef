// Stand-in for Baidu map SDK start-up (com.baidu.mapapi.SDKInitializer): the stand-in map needs no
// native engine or key.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
