/*
 * Loads the community index for the given argument and hands it to the view. The loading state is
 * shown before subscribing and cleared on both success and error.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.BbsThreadContract;

public class BbsThreadPresenter extends BbsThreadContract.Presenter {

    @Override
    public void RequestBbsCommunityPresenter(String loginder) {
        mView.showLoading("");
        mRxManage.add(mModel.getBbsCommunityModel(loginder).subscribe(new RxSubscriber<BbsIndexBean>(mContext, false) {
            @Override
            protected void _onNext(BbsIndexBean bbsIndexBean) {
                mView.stopLoading();
                mView.returnBbsCommunityView(bbsIndexBean);
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
                // On failure the view still gets a callback, with null, so it must handle a
                // missing bean.
                mView.returnBbsCommunityView(null);
            }
        }));
    }

}
