/*
 * Loads biu topic data and topic search results through mModel, passes each WfxTypelistBean to the
 * view and adds both requests to mRxManage. The topic load shows loading in onStart and stops it
 * on both success and error. The search shows no loading and stops it only on error.
 */
package com.cyvimex.xianyubbs.ui.biu.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuTopicContract;

/**
 * bIU话题接口
 */
public class BiuTopicPresenter extends BiuTopicContract.Presenter {
    @Override
    public void lodeWfxTopicdataRequest(String s) {
        mRxManage.add(mModel.getWftTopicDetail(s).subscribe(new RxSubscriber<WfxTypelistBean>(mContext, false) {
            @Override
            protected void _onNext(WfxTypelistBean wfxTopiclistBean) {
                mView.returnWfxTopicDetail(wfxTopiclistBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading("");
            }
        }));
    }

    @Override
    public void lodeSearchTopiDataRequest(String s) {
        // onStart is empty, so search shows no loading, and a successful search does not call
        // stopLoading.
        mRxManage.add(mModel.getSearchTopicDetail(s).subscribe(new RxSubscriber<WfxTypelistBean>(mContext, false) {
            @Override
            protected void _onNext(WfxTypelistBean wfxTopiclistBean) {
                mView.returnSearchTopicDetail(wfxTopiclistBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }

            @Override
            public void onStart() {
            }
        }));
    }

}
