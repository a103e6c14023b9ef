package com.cyvimex.common.commonutils;

import android.widget.Toast;

import com.cyvimex.common.baseapp.BaseApplication;

/**
 * Toasts on the app context; one Toast is reused so a new message replaces the old one.
 */
public class ToastUitl {

    private static Toast toast;

    private static void show(CharSequence message, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * A message about wrong or missing input.
     */
    public static void showError(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }
}
