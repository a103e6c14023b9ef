/*
 * Plays one video full screen in a loop from the "path" extra that startAction sets, and closes
 * when the video is tapped. initView puts a FullScreenVideoView and a centered ProgressBar into
 * the bound frameLayout and starts playback. The bar is hidden once the player reports it is
 * prepared. A completion listener reloads and restarts the same path. Touches on the video view go
 * through a GestureDetector that is created on first use, and a single or double tap calls
 * finish().
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.widget.FullScreenVideoView;
import com.yuyh.library.imgsel.utils.LogUtils;

public class PlayActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;

    private FullScreenVideoView fullScreenVideoView;

    /**
     * Puts the video url under "path" and the thumbnail under "img"; this activity reads back only
     * "path".
     */
    public static void startAction(Activity from, String videourl, String thumb) {
        Intent intent = new Intent(from, PlayActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtra("path", videourl);
        intent.putExtra("img", thumb);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hideTitle();
        final ProgressBar bar = new ProgressBar(this);
        final String path = getIntent().getStringExtra("path");
        fullScreenVideoView = new FullScreenVideoView(this, path);
        // The one params object is shared by the video view and the bar, so both wrap their
        // content and are centered in frameLayout; the bar is added second, so it draws above the
        // video.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        fullScreenVideoView.setLayoutParams(params);
        bar.setLayoutParams(params);
        frameLayout.addView(fullScreenVideoView);
        frameLayout.addView(bar);
        bar.setVisibility(View.VISIBLE);
        fullScreenVideoView.setVideoPath(path);
        fullScreenVideoView.start();


        fullScreenVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            //当视频可以播放的时候回调这个
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The spinner stays visible from initView until this callback, so it covers the
                // loading time of the video.
                bar.setVisibility(View.GONE);
                mp.start();
                //循环播放
                mp.setLooping(true);
            }
        });
        //给顶一个视频播放播放完成的监听
        fullScreenVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Setting the same path again and starting replays the clip from the beginning
                // after it ends.
                fullScreenVideoView.setVideoPath(path);
                fullScreenVideoView.start();
            }
        });
        //添加手势监听
        fullScreenVideoView.setOnTouchListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Built on the first touch and kept afterwards, so the gesture listeners below are registered
     * only once.
     */
    GestureDetector mGesture;

    //监听手势
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGesture == null) {
            mGesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event keeps the gesture alive, so the detector
                    // can go on to report taps, scrolls and long presses for it.
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Scrolls are only logged; the default result is false, so they are not
                    // consumed.
                    LogUtils.e("onScroll:" + distanceX + "   " + distanceY);
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    LogUtils.e("长按");
                    super.onLongPress(e);
                }
            });
            mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                // A single tap is confirmed only after the double-tap timeout passes with no
                // second tap, so a quick double tap arrives in onDoubleTap instead; both close the
                // player.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    LogUtils.e("单击");
                    finish();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    LogUtils.e("双击");
                    finish();
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
        }
        // The detector's result becomes the listener's result, and a true result keeps the event
        // from reaching the video view's own touch handling.
        return mGesture.onTouchEvent(event);
    }
}
