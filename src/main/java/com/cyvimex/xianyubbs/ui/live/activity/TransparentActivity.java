/*
 * Enters a live room without showing content of its own. initView prepares the KK live SDK through
 * the presenter with this activity as both context and callback, then links view and model. It
 * reads roomId from the intent and, when one is given, asks the presenter to open that room using
 * mRxManager. It then finishes at once. All view and SDK callbacks here are empty, so presenter
 * results have no effect on this activity.
 */
package com.cyvimex.xianyubbs.ui.live.activity;

import android.content.Context;

import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.ui.live.contract.LiveContract;
import com.cyvimex.xianyubbs.ui.live.model.LiveModel;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;

public class TransparentActivity extends BaseActivity<LivePresenter,LiveModel> implements LiveContract.View, IKKOpenFuncCallback {
    private int roomId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void roomModeChanged(int roomMode) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void payImplement(Context context, int isJump) {

    }

    @Override
    public void getLiveListCall(LiveList result) {

    }

    @Override
    public void getLiveListError(String message) {

    }

    @Override
    public void getLiverecommendCall(LiveList result) {

    }

    @Override
    public void getLiverecommendError(String message) {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean result) {

    }

    @Override
    public void getLiveTypeError(String message) {

    }

    @Override
    public void initView() {
        // The SDK is initialised before setVM, and setVM is called here because initPresenter is
        // empty in this class.
        mPresenter.initKKLive(this,this);
        mPresenter.setVM(this,mModel);
        if (getIntent()!=null){
            // -1 is the default when the intent carries no roomId extra.
            roomId = getIntent().getIntExtra("roomId",-1);
        }
        // When roomId is missing, no room is opened, but the activity still finishes.
        if (roomId!=-1){
            mPresenter.skipToLive(mRxManager,roomId);
        }
        // finish runs whether or not skipToLive was called, so the activity lives only through
        // initView.
        finish();
    }
}
