/*
 * Reads video player options from the app's default shared preferences. Each getter looks up its
 * key from a string resource at call time and falls back to false, an empty string or 0 when
 * nothing is stored. Keeping only the application context means a short-lived context passed to
 * the constructor is not retained.
 */
package com.galmeto.kkcommon.ijkplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galmeto.kkcommon.R;

public class PlayerSettings {
    private Context appContext;
    private SharedPreferences preferences;

    public PlayerSettings(Context context) {
        appContext = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public boolean isBackgroundPlayEnabled() {
        String key = appContext.getString(R.string.pref_key_enable_background_play);
        return preferences.getBoolean(key, false);
    }

    /**
     * The player type is stored as a string. A missing or non-numeric value makes Integer.valueOf
     * throw, so 0 is returned. For example, a stored "3" yields 3 and "abc" yields 0.
     */
    public int getPlayerType() {
        String key = appContext.getString(R.string.pref_key_player);
        String value = preferences.getString(key, "");
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isMediaCodecEnabled() {
        String key = appContext.getString(R.string.pref_key_using_media_codec);
        return preferences.getBoolean(key, false);
    }

    public boolean isMediaCodecAutoRotateEnabled() {
        String key = appContext.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return preferences.getBoolean(key, false);
    }

    public boolean isOpenSlEsEnabled() {
        String key = appContext.getString(R.string.pref_key_using_opensl_es);
        return preferences.getBoolean(key, false);
    }

    /**
     * An unset format comes back as an empty string, never null.
     */
    public String getPixelFormat() {
        String key = appContext.getString(R.string.pref_key_pixel_format);
        return preferences.getString(key, "");
    }

    public boolean isNoViewEnabled() {
        String key = appContext.getString(R.string.pref_key_enable_no_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isSurfaceViewEnabled() {
        String key = appContext.getString(R.string.pref_key_enable_surface_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isTextureViewEnabled() {
        String key = appContext.getString(R.string.pref_key_enable_texture_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isDetachedSurfaceTextureEnabled() {
        String key = appContext.getString(R.string.pref_key_enable_detached_surface_texture);
        return preferences.getBoolean(key, false);
    }
}
