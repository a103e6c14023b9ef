// Stand-in for Recovery (com.zxy.recovery): core.Recovery, a crash recovery helper.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Installs an uncaught-exception handler. On a crash the callback hears about it; then, when
 * recovery is enabled, the app is in front (unless recovery in the background is allowed) and
 * the activity in front is not one of the skipped ones, the app starts again with the activity
 * stack it had (recoverStack) or with the main page, and the crashed process ends. Otherwise the
 * exception goes on to the handler that was there before. No recovery screen is shown, silent or
 * not: the app is brought back directly.
 */
public class Recovery {

    private static final String TAG = "Recovery";

    public enum SilentMode {
        /** Bring back the activity stack. */
        RECOVER_ACTIVITY_STACK
    }

    private static volatile Recovery sInstance;

    private Context mContext;
    private boolean mDebug;
    private boolean mRecoverInBackground = true;
    private boolean mRecoverStack = true;
    private boolean mRecoverEnabled = true;
    private SilentMode mSilentMode = SilentMode.RECOVER_ACTIVITY_STACK;
    private Class<? extends Activity> mMainPage;
    private RecoveryCallback mCallback;
    private final List<Class<? extends Activity>> mSkipActivities = new ArrayList<>();
    private final List<Activity> mActivityStack = new ArrayList<>();
    private int mStarted;

    private Recovery() {
    }

    public static Recovery getInstance() {
        if (sInstance == null) {
            synchronized (Recovery.class) {
                if (sInstance == null) {
                    sInstance = new Recovery();
                }
            }
        }
        return sInstance;
    }

    /** Logs the crash's stack trace. */
    public Recovery debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        mRecoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        mRecoverStack = recoverStack;
        return this;
    }

    /** The page started when no stack is brought back. */
    public Recovery mainPage(Class<? extends Activity> mainPage) {
        mMainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        mRecoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        mCallback = callback;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        mSilentMode = mode == null ? SilentMode.RECOVER_ACTIVITY_STACK : mode;
        return this;
    }

    /** Activities whose crashes are not recovered. */
    @SafeVarargs
    public final Recovery skip(Class<? extends Activity>... activities) {
        mSkipActivities.addAll(Arrays.asList(activities));
        return this;
    }

    /** Starts watching the activities and installs the handler. */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mActivityStack.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mStarted++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mStarted--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    mActivityStack.remove(activity);
                }
            });
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                report(throwable);
                if (mRecoverEnabled && (mStarted > 0 || mRecoverInBackground) && !frontSkipped() && recover()) {
                    Process.killProcess(Process.myPid());
                } else if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void report(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        if (mDebug) {
            Log.e(TAG, trace.toString());
        }
        if (mCallback == null) {
            return;
        }
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        mCallback.stackTrace(trace.toString());
        mCallback.cause(String.valueOf(cause.getMessage()));
        StackTraceElement[] elements = cause.getStackTrace();
        if (elements.length > 0) {
            StackTraceElement top = elements[0];
            mCallback.exception(cause.getClass().getName(), top.getClassName(), top.getMethodName(), top.getLineNumber());
        } else {
            mCallback.exception(cause.getClass().getName(), "", "", -1);
        }
        mCallback.throwable(throwable);
    }

    private boolean frontSkipped() {
        return !mActivityStack.isEmpty()
                && mSkipActivities.contains(mActivityStack.get(mActivityStack.size() - 1).getClass());
    }

    /** Starts the stack again (or the main page); false when there is nothing to start. */
    private boolean recover() {
        List<Intent> intents = new ArrayList<>();
        if (mRecoverStack && mSilentMode == SilentMode.RECOVER_ACTIVITY_STACK) {
            for (Activity activity : mActivityStack) {
                intents.add(new Intent(activity.getIntent()).setClass(mContext, activity.getClass()));
            }
        }
        if (intents.isEmpty() && mMainPage != null) {
            intents.add(new Intent(mContext, mMainPage));
        }
        if (intents.isEmpty()) {
            return false;
        }
        intents.get(0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivities(intents.toArray(new Intent[intents.size()]));
        return true;
    }
}
