/*
 * Gives a view focus and asks the input method to show the soft keyboard for it.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public class KeyBordUtil {

    /**
     * Focuses the view and opens the keyboard on it.
     */
    public static void showSoftKeyboard(View view) {
        // Making the view focusable in touch mode first lets requestFocus succeed, because the
        // input method needs the view focused before showSoftInput.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
