/*
 * Loads another user's page with two separate subscriptions keyed by the same user id: the Biu
 * info goes to returnBiuInfoView and the thread info to returnThreadInfoView. Each subscription is
 * added to mRxManage. They run independently, so the view must handle either result arriving
 * first, or only one arriving.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.person.bean.OtherBiuBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;
import com.cyvimex.xianyubbs.ui.person.contract.OtherInfoContract;

public class OtherInfoPresenter extends OtherInfoContract.Presenter{

    @Override
    public void RequestBiuInfoPresenter(String userId) {
        mRxManage.add(mModel.getBiuInfoModel(userId).subscribe(new RxSubscriber<OtherBiuBean>(mContext, false) {
            @Override
            protected void _onNext(OtherBiuBean otherBiuBean) {
                mView.returnBiuInfoView(otherBiuBean);
            }

            // This handler is empty, so a failed Biu request gives the view no callback at all.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void RequestThreadInfoPresenter(String userId) {
        mRxManage.add(mModel.getThreadInfoModel(userId).subscribe(new RxSubscriber<OtherThreadBean>(mContext, false) {
            @Override
            protected void _onNext(OtherThreadBean otherThreadBean) {
                mView.returnThreadInfoView(otherThreadBean);
            }

            // Likewise, a failed thread request leaves the view without any thread callback.
            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
