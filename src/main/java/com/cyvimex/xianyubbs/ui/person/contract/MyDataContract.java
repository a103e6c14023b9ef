/*
 * Defines two parallel profile flows, each a Presenter method, a Model method of the same name and
 * a View callback ending in Call. Saving the avatar yields a ModifyAvatarResponseBean, while
 * saving the profile data yields a plain BaseRespose. Each flow takes a single string argument.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;

import rx.Observable;

public interface MyDataContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 设置用户头像
         *
         * @param type
         */
        public abstract void saveUserHead(String type);

        /**
         * 设置用户资料
         *
         * @param type
         */
        public abstract void saveUserDatum(String type);
    }

    interface View extends BaseView {
        /**
         * 设置用户头像  返回
         *
         * @param respose
         */
        void saveUserHeadCall(ModifyAvatarResponseBean respose);

        /**
         * 设置用户资料 返回
         *
         * @param respose
         */
        void saveUserDatumCall(BaseRespose respose);
    }

    /**
     * Each method returns an Observable whose element type matches the parameter of the View
     * callback for the same flow.
     */
    interface Model extends BaseModel {

        /**
         * 设置用户头像
         *
         * @param type
         */
        Observable<ModifyAvatarResponseBean> saveUserHead(String type);

        /**
         * 获取 设置用户资料
         *
         * @param type
         */
        Observable<BaseRespose> saveUserDatum(String type);
    }
}
