/*
 * Drives the login screen by subscribing to the model's login and SMS-code Observables and
 * reporting results to the view. Each subscription goes into the shared RxManager, so its lifetime
 * is tied to the presenter. A successful login updates the view, stores the user locally, sets
 * push tags and then posts a "LOGIN" event. A successful code request only starts the view's
 * countdown. Both error paths hide loading and show the error message.
 */
package com.cyvimex.xianyubbs.ui.member.login.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.MessageHandler.UmengMessageHandler;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {
    public LoginPresenter() {
    }
    /**
     * 登录请求
     */
    @Override
    public void lodeLoginDataRequest(String jsonString) {
        // RxSubscriber is given mContext and false; onStart runs before the request is sent, so
        // the loading text appears first.
        mRxManage.add(mModel.getLoginData(jsonString)
                .subscribe(new RxSubscriber<UserItem>(mContext, false) {
                    @Override
                    public void onStart() {
                        mView.showLoading("登录中...");
                    }
                    @Override
                    protected void _onNext(UserItem userItem) {
                        mView.returnLoginData(userItem);
                        // The user is saved before push tags are set and before the LOGIN event is
                        // posted, so code reacting to either can read the stored user.
                        AppApplication.setUserItemWithDB(userItem);//保存用户信息到本地
                        new UmengMessageHandler(mContext).setPushTags();//设置友盟推送标签

                        // Broadcasts the login to other RxManager subscribers under the "LOGIN"
                        // tag with an empty payload.
                        mRxManage.post("LOGIN", "");
                        mView.stopLoading();
                    }
                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }

    /**
     * 获取短信验证码请求
     */
    @Override
    public void lodeCodeDataRequest(String jsonString) {
        // This request has no onStart, so no loading dialog is shown while the code is being
        // fetched.
        mRxManage.add(mModel.getCodeData(jsonString)
                .subscribe(new RxSubscriber<VerificationCode>(mContext, false) {
                    @Override
                    protected void _onNext(VerificationCode code) {
                        // The returned VerificationCode is not read; a success only triggers the
                        // resend countdown.
                        mView.setCountDown();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showErrorTip(message);
                    }
                }));
    }


}
