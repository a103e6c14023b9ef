/*
 * Defines two lookups for another user's page, each keyed by a string. Thread info flows from
 * RequestThreadInfoPresenter through getThreadInfoModel to returnThreadInfoView as an
 * OtherThreadBean. The other flow goes from RequestBiuInfoPresenter through getBiuInfoModel to
 * returnBiuInfoView as an OtherBiuBean, a paged post list.
 */
package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.ui.person.bean.OtherBiuBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;

import rx.Observable;

public interface OtherInfoContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 帖子信息
         * @param key
         */
        public abstract void RequestThreadInfoPresenter(String key);
        /**
         * 秘密信息
         * @param key
         */
        public abstract void RequestBiuInfoPresenter(String key);
    }

    interface View extends BaseView {
        /**
         *  帖子信息
         * @param bean
         */
        void returnThreadInfoView(OtherThreadBean bean);

        /**
         *  秘密信息
         * @param bean
         */
        void returnBiuInfoView(OtherBiuBean bean);
    }

    /**
     * Model method names differ from the Presenter ones, so each pair is matched by its Thread or
     * Biu part.
     */
    interface Model extends BaseModel {

        /**
         * 帖子信息
         * @param key
         * @return
         */
        Observable<OtherThreadBean> getThreadInfoModel(String key);
        /**
         * 秘密信息
         * @param key
         * @return
         */
        Observable<OtherBiuBean> getBiuInfoModel(String key);
    }
}
