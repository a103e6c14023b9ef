package com.cyvimex.xianyubbs.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;

import rx.Observable;

public interface PersonNearbyContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取 用户附近的数据
         * @param type
         */
        public abstract void lodeNearPersonDataRequest(String type);
        /**
         * 我的关注
         * @param type
         */
        public abstract void lodeAttentionPersonDataRequest(String type);
        /**
         * 取消或者 关注用户
         * @param type
         */
        public abstract void lodeAttentionDataRequest(String type, int state);
    }

    /**
     * The nearby list and the followed list both arrive as NearPersonListBean.
     */
    interface View extends BaseView {
        /**
         * 用户附近的数据 返回
         * @param bean
         */
        void returnPersonData(NearPersonListBean bean);

        /**
         * 我的关注 返回
         * @param bean
         */
        void returnAttentionPersonData(NearPersonListBean bean);

        /**
         * 取消或者 关注用户 返回
         */
        void returnAttentionData(int state);
    }

    /**
     * getAttentionData takes only type and emits an untyped Object. The follow state is therefore
     * not carried through the model; it appears only in the presenter call and in the
     * returnAttentionData callback.
     */
    interface Model extends BaseModel {


        /**
         * 获取 用户附近的数据
         * @param type
         * @return
         */
        Observable<NearPersonListBean> getNearPersonData(String type);
        /**
         * 我的关注
         * @param type
         * @return
         */
        Observable<NearPersonListBean> getAttentionPersonData(String type);
        /**
         * 取消或者 关注用户
         * @param type
         * @return
         */
        Observable<Object> getAttentionData(String type);

    }
}
