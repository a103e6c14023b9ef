/*
 * Declares the login contract: the view builds request bodies as strings and reports results, the
 * presenter accepts those bodies, and the model turns each body into an Observable of a
 * verification code or of the logged-in user item.
 */
package com.cyvimex.xianyubbs.ui.member.login.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;

import rx.Observable;

public interface LoginContract {
    interface  Model extends BaseModel{
        Observable<VerificationCode> getCodeData(String body);
        Observable<UserItem> getLoginData(String body);
    }
    interface  View extends BaseView {
        //获取登录数据
        String setLoginRequestData();
        //获取验证码数据
        String setCodeRequestData();
        //验证码倒计时
        void setCountDown();
        //登录数据成功返回
        void returnLoginData(UserItem itemBean);

    }
    /**
     * Both fragments hand themselves and their model to the presenter through setVM in
     * initPresenter.
     */
    abstract class  Presenter extends BasePresenter<View, Model> {
        public abstract void lodeLoginDataRequest(String body);
        public abstract void lodeCodeDataRequest(String body);
    }

}
