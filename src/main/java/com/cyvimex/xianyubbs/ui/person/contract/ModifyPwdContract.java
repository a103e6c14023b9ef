/*
 * Defines the password change flow. The Presenter's modifyPassword takes the new password, the
 * Model turns it into an Observable of BaseRespose, and the View's modifyPasswordCall gets that
 * response.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

public interface ModifyPwdContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 修改密码
         * @param pwd
         */
        public abstract void modifyPassword(String pwd);
    }

    interface View extends BaseView {
        /**
         * Receives the response to the request started by modifyPassword.
         */
        void modifyPasswordCall(BaseRespose respose);

    }

    interface Model extends BaseModel {

        /**
         * 修改密码
         * @param phone
         */
        Observable<BaseRespose> modifyPassword(String phone);
    }
}
