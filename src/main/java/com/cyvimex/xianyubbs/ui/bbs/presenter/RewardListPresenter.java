/*
 * Requests the reward list of the given type and passes the RewardListResponse straight to
 * getRewarListCallBack. Loading text is shown on subscribe and cleared when the stream completes.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.ui.bbs.contract.RewardListContract;

public class RewardListPresenter extends RewardListContract.Presenter {
    @Override
    public void getRewarList(String type) {
        mRxManage.add(mModel.getRewarList(type).subscribe(new RxSubscriber<RewardListResponse>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                // The text appears at subscription time, because RxJava calls onStart before the
                // request emits anything.
                mView.showLoading("获取数据中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(RewardListResponse rewardListResponse) {
                mView.getRewarListCallBack(rewardListResponse);

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
