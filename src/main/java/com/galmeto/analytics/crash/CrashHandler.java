package com.galmeto.analytics.crash;

import android.content.Context;

import com.galmeto.analytics.EventConst;
import com.galmeto.analytics.KKAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a crash as a statistics event (crashReport, sent with the next batch), then lets the
 * handler that was there before deal with it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler previous;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            JSONObject report = new JSONObject();
            report.put(EventConst.EVENT_TYPE, EventConst.EVENT_CRASH_REPORT);
            report.put("thread", thread.getName());
            report.put("stack", trace.toString());
            if (KKAgent.isInit()) {
                KKAgent.onEvent(EventConst.EVENT_CRASH_REPORT, report);
            }
        } catch (JSONException ignored) {
            // the report is lost, the crash goes on
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
