/*
 * Runs the login screen's two network calls. Each method sends the caller's JSON string to the
 * main-address API and passes the result through RxHelper.handleResult(). It returns an Observable
 * that stays cold until the presenter subscribes.
 */
package com.cyvimex.xianyubbs.ui.member.login.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<UserItem> getLoginData(String jsonString) {
        // The JSON body is passed through unchanged; building it is the caller's job.
        return Api.getDefault(HostType.MAIN_ADDRESS).getLoginDetail(jsonString)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<VerificationCode> getCodeData(String jsonString) {
        // Same pipeline as the login call, but the reply is the SMS verification-code response.
        return Api.getDefault(HostType.MAIN_ADDRESS).getCodeDetail(jsonString)
                .compose(RxHelper.handleResult());
    }

}
