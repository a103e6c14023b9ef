/*
 * Links the open-wallet, pay password and pay phone screens to OpenWalletModel. Each request
 * method subscribes once, keeps the subscription in mRxManage and forwards the answer to one view
 * callback. Only OpenWalletRequest shows a loading state. Every failure from every request goes
 * through the same refused path.
 */
package com.cyvimex.xianyubbs.ui.wallet.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.OpenWalletContract;

/**
 * Hands each answer to the view. A refused call is shown as a toast, except "401" (the wallet
 * token is missing or expired), which the view answers by fetching a new token.
 */
public class OpenWalletPersenter extends OpenWalletContract.Presenter {

    @Override
    public void OpenWalletRequest(String data) {
        // Shown before the request starts; stopLoading is called only in _onNext, so on failure
        // the view gets only showErrorTip.
        mView.showLoading("正在开通...");
        mRxManage.add(mModel.openWallet(data).subscribe(new RxSubscriber<WalletInfo>(mContext, false) {
            @Override
            protected void _onNext(WalletInfo info) {
                mView.stopLoading();
                mView.returnResult(info);
            }

            @Override
            protected void _onError(String message) {
                refused(message);
            }
        }));
    }

    @Override
    public void getVcodeRequest(String data) {
        mRxManage.add(mModel.getVcode(data).subscribe(new RxSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String msg) {
                // The SMS code answer is passed on unchanged; any countdown belongs to the view.
                mView.returnVcode(msg);
            }

            @Override
            protected void _onError(String message) {
                refused(message);
            }
        }));
    }

    @Override
    public void checkVcodeRequest(String data) {
        mRxManage.add(mModel.checkVcode(data).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object object) {
                // The check result is forwarded as a bare Object; the view treats its arrival as
                // success.
                mView.returnCheckcode(object);
            }

            @Override
            protected void _onError(String message) {
                refused(message);
            }
        }));
    }

    @Override
    public void getTokenRequest(String data) {
        mRxManage.add(mModel.getToken(data).subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
            @Override
            protected void _onNext(WallTokenbean bean) {
                // The presenter stores nothing; the view decides how to keep the token.
                mView.returnToken(bean);
            }

            @Override
            protected void _onError(String message) {
                refused(message);
            }
        }));
    }

    /**
     * Shared by all four requests. The toast is skipped only for "401", and showErrorTip is called
     * in every case.
     */
    private void refused(String message) {
        if (!"401".equals(message)) {
            ToastUitl.showShort(message);
        }
        mView.showErrorTip(message);
    }
}
