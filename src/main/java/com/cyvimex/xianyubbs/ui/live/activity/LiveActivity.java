/*
 * Hosts the live screen. initView titles the bar and adds a LiveFragment into frl_content under
 * the tag "LiveFragment". Both the title-bar back image and the hardware back key route through
 * skipOrFinish. That method starts SplashActivity when AppManager reports that MainActivity is not
 * open, then finishes, so leaving here passes through the splash screen unless the main screen is
 * already open.
 */
package com.cyvimex.xianyubbs.ui.live.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity;
import com.cyvimex.xianyubbs.ui.main.fragment.LiveFragment;

public class LiveActivity extends BaseActivity {
    private LiveFragment mLiveFragment;

    @Override
    public void initView() {
        commonTitleBar.setTitle("直播");
        FragmentTransaction fmtTrans = getSupportFragmentManager().beginTransaction();
        mLiveFragment = new LiveFragment();
        fmtTrans.add(R.id.frl_content, mLiveFragment, "LiveFragment");
        // FragmentTransaction.commit schedules the add, so the fragment may not be attached yet
        // when initView returns.
        fmtTrans.commit();
        commonTitleBar.setLeftImage(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipOrFinish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            skipOrFinish();
            // Returning true consumes the back press, so only skipOrFinish handles it and the
            // default back handling does not also run.
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    // Opens the splash screen first when the main screen is not running
    void skipOrFinish() {
        if (!AppManager.getAppManager().isOpenActivity(MainActivity.class)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

    @Override
    public void initPresenter() {

    }

}
