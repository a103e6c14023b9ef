// Stand-in for AutoLayout (com.zhy.autolayout): utils.AutoUtils. Layouts are not scaled.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /** The view keeps the sizes its layout gives it. */
    public static void autoSize(View view) {
    }
}
