package com.galmeto.kkcommon.ijkplayer.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galmeto.kkcommon.ijkplayer.PlayerSettings;
import com.galmeto.kkcommon.ratio.AspectType;
import com.galmeto.kkcommon.util.Logger;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The room's video: an ijkplayer on a SurfaceView. setVideoPath opens the stream, start plays it
 * as soon as it is prepared.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    /**
     * What the room hears of its video: the player's state, and (from VideoManager) the room
     * server's address as it is asked for and given.
     */
    public interface OnVideoListener {
        void onReset();

        void onRequestSocketUrl();

        void onSocketUrl(String socketUrl, String extra, String ipUrl);

        void onSocketUrlMessage(String message);

        void onSocketUrlError(int rc);

        void onPrepared();
    }

    private final SurfaceView surfaceView;
    private final PlayerSettings settings;
    private IMediaPlayer player;
    private String path;
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private OnVideoListener listener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new PlayerSettings(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnVideoListener(OnVideoListener listener) {
        this.listener = listener;
    }

    public void removeOnVideoListener() {
        listener = null;
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    /** The stream being played, or null. */
    public String getVideoPath() {
        return path;
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        release(false);
        IjkMediaPlayer ijk = new IjkMediaPlayer();
        ijk.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                state = STATE_PREPARED;
                if (targetState == STATE_PLAYING) {
                    start();
                }
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        try {
            ijk.setDisplay(surfaceView.getHolder());
            ijk.setDataSource(path);
            ijk.prepareAsync();
            player = ijk;
            state = STATE_PREPARING;
        } catch (IOException e) {
            Logger.error(TAG, "cannot open " + path + ": " + e);
            ijk.release();
            state = STATE_IDLE;
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            player.start();
            state = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    /** The player holds a prepared stream. */
    public boolean isInPlaybackState() {
        return player != null && state != STATE_IDLE && state != STATE_PREPARING;
    }

    /** Pauses and lets go of the player; the stream stays for a later setVideoPath/start. */
    public void suspendPlay() {
        if (isInPlaybackState()) {
            player.pause();
            state = STATE_PAUSED;
        }
        release(false);
        targetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            state = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /** Lets go of the player; clearTargetState: do not start again when a stream comes. */
    public void release(boolean clearTargetState) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            state = STATE_IDLE;
        }
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    /** Playing on in the background is not kept up when the room says stop. */
    public void stopBackgroundPlay() {
        if (settings.isBackgroundPlayEnabled()) {
            release(true);
        }
    }

    /** Stops and forgets the stream. */
    public void resetVideo() {
        stopPlayback();
        path = null;
    }

    /** Sizes the video to the type's width and height (as they are, when not set). */
    public void setSize(AspectType type) {
        if (type == null || type.width <= 0 || type.height <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = type.width;
            lp.height = type.height;
            setLayoutParams(lp);
        }
    }

    public void setSurfaceVisible(boolean visible) {
        surfaceView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
