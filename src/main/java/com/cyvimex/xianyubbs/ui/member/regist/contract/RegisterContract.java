/*
 * Defines the registration screen's MVP contract. The Model returns Observables for the register
 * and SMS-code calls. The View supplies request JSON and receives results. The abstract Presenter,
 * typed on View and Model through BasePresenter, starts both requests.
 */
package com.cyvimex.xianyubbs.ui.member.regist.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.RegisterBean;
import com.cyvimex.xianyubbs.bean.VerificationCode;

import rx.Observable;

public interface RegisterContract {

    interface Model extends BaseModel {
        Observable<RegisterBean> getRegisterData(String jsonString);

        Observable<VerificationCode> getCodeData(String jsonString);

    }

    interface View extends BaseView {
        void returnRegisterData(RegisterBean vip);

        /**
         * Returns the JSON body for the register request, built from the view's input fields.
         */
        String getUserMessage();

        void setCountDown();

        /**
         * Despite its name, this returns the JSON body for the SMS-code request.
         */
        String setCodeRequestData();

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeRegisterDataRequest(String jsonString);

        public abstract void lodeCodeDataRequest(String jsonString);

    }
}
