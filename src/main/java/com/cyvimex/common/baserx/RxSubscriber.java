/*
 * Wraps an api call with an optional progress dialog, opened in onStart and closed on completion
 * or error, and turns any failure into a message string for _onError. Subclasses implement only
 * _onNext and _onError.
 */
package com.cyvimex.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.cyvimex.common.baseapp.BaseApplication;
import com.cyvimex.common.commonutils.NetWorkUtils;
import com.cyvimex.xianyubbs.R;

import rx.Subscriber;

/**
 * Subscriber of the api calls: _onNext gets the data, _onError a message to show (the server's
 * errmsg, or a network message). With showDialog a loading dialog stays up while the call runs.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private Context mContext;
    private String msg;
    private boolean showDialog = true;
    private ProgressDialog mDialog;

    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public RxSubscriber(Context context) {
        // Shows the dialog with the app's loading text.
        this(context, BaseApplication.getAppContext().getString(R.string.loading), true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, BaseApplication.getAppContext().getString(R.string.loading), showDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog needs an Activity that is not finishing; with any other context, or a closing
        // screen, no dialog is made and mDialog stays null.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            // Cancelable is true, so back can close the dialog, while the call itself keeps
            // running.
            mDialog = ProgressDialog.show(mContext, null, msg, true, true);
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        e.printStackTrace();
        // Server refusals keep their errmsg; any other error is reported as no network when the
        // device is offline, and as a general network error otherwise.
        if (e instanceof RxHelper.ServerException) {
            _onError(e.getMessage());
        } else if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            _onError(BaseApplication.getAppContext().getString(R.string.no_net));
        } else {
            _onError(BaseApplication.getAppContext().getString(R.string.net_error));
        }
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared in every case, so the dialog is not held once the call has ended.
        mDialog = null;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
