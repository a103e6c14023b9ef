// Stand-in for AutoLayout (com.zhy.autolayout): utils.AutoLayoutHelper. Layouts are not scaled,
// so there is nothing to read from the attributes and nothing to adjust.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

public class AutoLayoutHelper {

    public AutoLayoutHelper(ViewGroup host) {
    }

    /** Children keep the sizes their layouts give them. */
    public void adjustChildren() {
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        return new AutoLayoutInfo();
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }
}
