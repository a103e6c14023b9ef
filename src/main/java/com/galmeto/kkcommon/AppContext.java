package com.galmeto.kkcommon;

import android.content.Context;

/**
 * The application context of the live SDK, set once by SdkManager.init.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
