// Stand-in for the NIM chat UI kit's log helper (com.netease.nim.uikit.common.util.log.LogUtil): hands on to android.util.Log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
