/*
 * Logs every uncaught exception, then passes it to the handler that was the default when the
 * instance was built.
 */
package com.cyvimex.xianyubbs.utils;

import android.util.Log;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * 程序默认的Excepthandler
     */
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;

    /**
     * Captures the default handler at construction time, before register() replaces it.
     */
    public MyCrashHandler() {
        //获取系统默认的UncaughtException处理器
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        Log.e("zxy", "myCrashHandler...");
        //然后交给系统默认处理
        mUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }

    public static void register() {
        // Installs a new instance process-wide.
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
    }
}
