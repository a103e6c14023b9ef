/*
 * Sends a reply through ReplyModel and reports back to the view. Loading text is shown in onStart,
 * the reply bean goes to replyCallBack, and error text goes to showErrorTip.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.ReplyContract;

import okhttp3.RequestBody;

public class ReplyPresenter extends ReplyContract.Presenter {
    @Override
    public void replyRequest(RequestBody body) {
        mRxManage.add(mModel.replyRequest(body).subscribe(new RxSubscriber<ReplyResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("回复中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Only a completed stream clears the loading text. The error path calls
                // showErrorTip alone.
                mView.stopLoading();
            }

            @Override
            protected void _onNext(ReplyResponseBean bean) {
                mView.replyCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
