/*
 * Subscribes to the model's requests, adds each subscription to mRxManage, and reports the outcome
 * to the view.
 */
package com.cyvimex.xianyubbs.ui.member.regist.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.RegisterBean;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.ui.member.regist.contract.RegisterContract;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void lodeRegisterDataRequest(String str) {
        // onStart shows the "registering" dialog. On success the view receives the bean before
        // stopLoading runs. On error only stopLoading runs.
        mRxManage.add(mModel.getRegisterData(str).subscribe(new RxSubscriber<RegisterBean>(mContext, false) {
            @Override
            protected void _onNext(RegisterBean dataBeen) {
                mView.returnRegisterData(dataBeen);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading("注册中...");
            }
        }));
    }

    @Override
    public void lodeCodeDataRequest(String str) {
        // A successful code request triggers the view's countdown. Start and error do nothing
        // visible.
        mRxManage.add(mModel.getCodeData(str).subscribe(new RxSubscriber<VerificationCode>(mContext,false) {
            @Override
            protected void _onNext(VerificationCode dataBeen) {
                mView.setCountDown();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            public void onStart() {

            }
        }));
    }

}
