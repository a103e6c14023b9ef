/*
 * Subscribes to the binding model's two SMS code requests and keeps each subscription in
 * mRxManage. Successes go to returnVcode or returnCheckcode, and every failure goes through
 * refused.
 */
package com.cyvimex.xianyubbs.ui.wallet.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.ui.wallet.contract.BindingWalletContract;

/**
 * As OpenWalletPersenter: refusals are toasts, "401" goes to the view for a new token.
 */
public class BindingWalletPersenter extends BindingWalletContract.Presenter {

    @Override
    public void getVcodeRequest(String data) {
        mRxManage.add(mModel.getVcode(data).subscribe(new RxSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String msg) {
                // The message is passed to the view as the wallet returned it.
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
                mView.returnCheckcode(object);
            }

            @Override
            protected void _onError(String message) {
                refused(message);
            }
        }));
    }

    /**
     * The view always gets showErrorTip with the raw message; only the toast is skipped for "401",
     * so the screen decides what to do next.
     */
    private void refused(String message) {
        if (!"401".equals(message)) {
            ToastUitl.showShort(message);
        }
        mView.showErrorTip(message);
    }
}
