/*
 * Defines push-setting management. The Presenter's laudPushStateManager takes a string, the
 * Model's method of the same name returns an Observable of LaudManagerReponseBean, and the View's
 * laudPushStateManagerCall receives that bean.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.LaudManagerReponseBean;

import rx.Observable;

public interface PersonSettingContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         *  用户推送管理设置
         * @param type
         */
        public abstract void laudPushStateManager(String type);
    }

    interface View extends BaseView {
        /**
         * 用户推送管理设置
         */
        void laudPushStateManagerCall(LaudManagerReponseBean respose);

    }

    interface Model extends BaseModel {

        /**
         *  用户推送管理设置
         * @param type
         */
        Observable<LaudManagerReponseBean> laudPushStateManager(String type);
    }
}
