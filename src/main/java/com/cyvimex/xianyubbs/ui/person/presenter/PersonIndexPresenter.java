/*
 * Loads the index page data in three independent subscriptions (profile, wallet info and wallet
 * token), each forwarding its result to a matching view method. Only the wallet-info request
 * reports a failure as a null result. Only getTokenRequest builds its subscriber with true instead
 * of false as the second RxSubscriber argument.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonIndexContract;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;

public class PersonIndexPresenter extends PersonIndexContract.Presenter {

    @Override
    public void RequestPersonIndexPresenter(String userId) {
        mRxManage.add(mModel.getPersonIndexModel(userId).subscribe(new RxSubscriber<PersonIndexBean>(mContext, false) {
            @Override
            protected void _onNext(PersonIndexBean PersonIndexBean) {
                mView.returnPersonIndexView(PersonIndexBean);
            }

            // Profile failures are dropped; unlike the two wallet calls, this path shows no error
            // tip.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void RequestWalletPresenter(String memid) {
        mRxManage.add(mModel.getWalletinfo(memid).subscribe(new RxSubscriber<WalletInfo>(mContext, false) {
            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnWalletinfo(walletInfo);
            }

            // The view is first sent null, so returnWalletinfo must accept a null WalletInfo;
            // after that it receives the error message through showErrorTip.
            @Override
            protected void _onError(String message) {
                mView.returnWalletinfo(null);
                mView.showErrorTip(message);
            }
        }));
    }
    @Override
    public void getTokenRequest(String memid) {
        mRxManage.add(mModel.getToken(memid).subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {
            @Override
            protected void _onNext(WallTokenbean tokenbean) {
                mView.returnToken(tokenbean);
            }

            // Token failures show the message only; unlike the wallet-info path, returnToken is
            // never called with null.
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
