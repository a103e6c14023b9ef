/*
 * Plays one video full screen. startAction passes a path, and initView builds a video player in
 * code, adds it to the bound frame layout, points it at that path and starts looping playback in
 * fullscreen. Pausing the screen stops all playback.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerSimple;

public class JcPlayActivity extends BaseActivity {

    @Bind(R.id.ll_finish)
    FrameLayout frameLayout;
    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.act_jcplay;
    }

    @Override
    public void initPresenter() {

    }

    public static void startAction(Activity activity,String path,String img) {
        Intent i = new Intent(activity, JcPlayActivity.class);
        Bundle bundle = new Bundle();
        i.putExtra("path",path);
        i.putExtra("img",img);
        i.putExtras(bundle);
        activity.startActivity(i);
    }
    @Override
    public void initView() {
        SetTranslanteBar();
        hideTitle();
        String url = getIntent().getStringExtra("path");
        // The player is created in code, centred and sized to its content, so the layout only has
        // to supply the ll_finish container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        JCVideoPlayerSimple videoPlayer = new JCVideoPlayerSimple(this);
        videoPlayer.setLayoutParams(layoutParams);
        frameLayout.addView(videoPlayer);

        videoPlayer.setUp(url, 0);
        videoPlayer.loop = true;
        // Clicking the start button in code begins playback at once, with loop already set, and
        // the fullscreen click that follows enlarges the player.
        videoPlayer.startButton.performClick();
        videoPlayer.fullscreenButton.performClick();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player of the video library, not just this one, whenever the activity
        // pauses.
        JCVideoPlayer.releaseAllVideos();
    }
}
