/*
 * Wires the rebind-phone request through presenter, model and view. The Presenter's
 * getCodeWithBinding takes a phone number, the Model maps it to an Observable of BaseRespose, and
 * the View receives that response through getCodeWithBindingCall.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

public interface BindingPhoneContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 修改绑定手机
         * @param phone
         */
        public abstract void getCodeWithBinding(String phone);
    }

    interface View extends BaseView {
        /**
         * 修改绑定手机返回
         * @param respose
         */
        void getCodeWithBindingCall(BaseRespose respose);

    }

    interface Model extends BaseModel {

        /**
         * 修改绑定手机
         * @param phone
         */
        Observable<BaseRespose> getCodeWithBinding(String phone);
    }
}
