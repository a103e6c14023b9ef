package org.cocos2dx.lib;

import android.content.Context;

import com.galmeto.kkcommon.util.Logger;

/**
 * Loads the gift engine's native library and keeps its sound switch.
 */
public class Cocos2dxHelper {
    private static boolean sound = true;

    public static void init(Context context) {
        try {
            System.loadLibrary("cocos2dcpp");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("Cocos2dxHelper", "no gift engine library: " + e.getMessage());
        }
    }

    /** Whether gift animations play their sound. */
    public static void hasSound(boolean b) {
        sound = b;
    }

    /** Stops the sounds of the animations. */
    public static void end() {
        sound = false;
    }
}
