/*
 * Holds one shared object that requests and gives up system audio focus for the music stream,
 * using a stored AudioManager and focus listener.
 */
package com.galmeto.kkcommon.room.audio;

import android.media.AudioManager;

import com.galmeto.kkcommon.util.Logger;

/**
 * Description: 申请系统音频焦点，哪个窗口正在使用媒体的音频流，在最前端显示的，就优先获得音频焦点
 */
public class AudioFocusManager {

    private static final String TAG = "a";

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private static AudioFocusManager instance;
    private boolean hasFocus = false;

    /**
     * Creates the single shared instance on the first call, and returns that same object on every
     * later call.
     */
    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    /**
     * Gives up focus with the stored listener, then drops both references, so requestFocus returns
     * early until an AudioManager is stored again.
     */
    public void releaseFocus() {
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
            focusListener = null;
            audioManager = null;
        }
    }

    public void requestFocus() {
        if (audioManager == null) {
            return;
        }

        // Asks for lasting focus (AUDIOFOCUS_GAIN) on the music stream; hasFocus becomes true only
        // when the system reports AUDIOFOCUS_REQUEST_GRANTED.
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        Logger.info(TAG, "onAudioFocusChange listener==" + result);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasFocus = true;
        }
    }
}
