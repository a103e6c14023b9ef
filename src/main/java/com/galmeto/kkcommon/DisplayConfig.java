package com.galmeto.kkcommon;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics read once by SdkManager.init, and the screen the login page returns to.
 */
public class DisplayConfig {
    public static float density = 1f;
    /** dp to px factor of the SDK's fixed sizes (the same as density). */
    public static float scale = 1f;
    public static int screenWidth;
    public static int screenHeight;
    /** Class name of the room screen, handed to the login page as "backClass". */
    public static String roomBackClass;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scale = dm.density;
        // width is the short side: the room is laid out in portrait
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }
}
