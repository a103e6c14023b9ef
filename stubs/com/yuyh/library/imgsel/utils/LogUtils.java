// Stand-in for the image selector library (com.yuyh.library.imgsel): utils.LogUtils.
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "ImageSelector";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
