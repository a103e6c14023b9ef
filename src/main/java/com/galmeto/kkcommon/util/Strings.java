package com.galmeto.kkcommon.util;

import com.galmeto.kkcommon.AppContext;

/**
 * String resources of the SDK, read through the SDK's application context.
 */
public class Strings {

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /** The id of the string resource with this name, 0 if there is none. */
    public static int getStringId(String name) {
        return AppContext.getContext().getResources()
                .getIdentifier(name, "string", AppContext.getContext().getPackageName());
    }
}
