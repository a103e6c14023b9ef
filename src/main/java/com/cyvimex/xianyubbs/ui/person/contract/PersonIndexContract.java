/*
 * Defines three flows for the personal home screen, each taking one string. The home page data
 * flows from RequestPersonIndexPresenter through getPersonIndexModel to returnPersonIndexView. The
 * wallet info goes from RequestWalletPresenter through getWalletinfo to returnWalletinfo. A token
 * goes from getTokenRequest through getToken to returnToken as a WallTokenbean.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface PersonIndexContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 个人首页
         * @param key
         */
        public abstract void RequestPersonIndexPresenter(String key);
        /**
         * 个人钱包
         * @param key
         */
        public abstract void RequestWalletPresenter(String key);
        /**
         * Starts the token flow; the Model's getToken takes the same string.
         */
        public abstract void getTokenRequest(String kee);
    }

    interface View extends BaseView {
        /**
         *  个人首页
         * @param bean
         */
        void returnPersonIndexView(PersonIndexBean bean);

        /**
         *  个人钱包
         * @param bean
         */
        void returnWalletinfo(WalletInfo bean);
        /**
         * Receives the WallTokenbean produced by the Model's getToken.
         */
        void returnToken(WallTokenbean bean);
    }

    interface Model extends BaseModel {

        /**
         * 个人首页
         * @param key
         * @return
         */
        Observable<PersonIndexBean> getPersonIndexModel(String key);
        /**
         * 个人钱包
         * @param key
         * @return
         */
        Observable<WalletInfo> getWalletinfo(String key);
        /**
         * The element type matches returnToken's parameter, so the result can be passed straight
         * to the View.
         */
        Observable<WallTokenbean> getToken(String kee);
    }
}
