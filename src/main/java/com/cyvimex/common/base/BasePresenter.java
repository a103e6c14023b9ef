package com.cyvimex.common.base;

import android.content.Context;

import com.cyvimex.common.baserx.RxManager;

/**
 * Base of the MVP presenters. The screen sets mContext, then joins view and model with setVM;
 * every subscription goes into mRxManage and ends in onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /**
     * Runs once view and model are set.
     */
    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
