/*
 * Connects view, presenter and model for the list of people who rewarded a thread: the presenter
 * passes the JSON body to the model and the view receives the RewardListResponse.
 */
package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.RewardListResponse;

import rx.Observable;

/**
 * The people who rewarded a thread: the body is {"page":n,"pagesize":n,"tid":tid}.
 */
public interface RewardListContract {
    interface Model extends BaseModel {
        /**
         * The type argument carries the whole JSON body shown above, so page, page size and thread
         * are all set by the caller.
         */
        Observable<RewardListResponse> getRewarList(String type);
    }

    interface View extends BaseView {
        void getRewarListCallBack(RewardListResponse response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRewarList(String type);
    }
}
