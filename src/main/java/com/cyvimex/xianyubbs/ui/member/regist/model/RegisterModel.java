/*
 * Provides the registration and verification-code network calls as Observables for the presenter.
 * Each method takes a request string already built by the caller and returns an Observable without
 * subscribing to it.
 */
package com.cyvimex.xianyubbs.ui.member.regist.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.RegisterBean;
import com.cyvimex.xianyubbs.bean.VerificationCode;
import com.cyvimex.xianyubbs.ui.member.regist.contract.RegisterContract;

import rx.Observable;

/**
 * Both requests go through Api.getDefault(HostType.MAIN_ADDRESS) and RxHelper.handleResult, so subscribers receive
 * either the bean or an error.
 */
public class RegisterModel implements RegisterContract.Model{

    @Override
    public Observable<RegisterBean> getRegisterData(String dataBeen) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getRegisterDetail(dataBeen)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<VerificationCode> getCodeData(String dataBeen) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getCodeDetail(dataBeen)
                .compose(RxHelper.handleResult());
    }
}
