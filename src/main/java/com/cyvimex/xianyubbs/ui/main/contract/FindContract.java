/*
 * MVP contract for the find screen. The Presenter's loadFindData drives the Model's Rx Observable
 * of FindBean for a user id, and the result reaches the View through callBack.
 */
package com.cyvimex.xianyubbs.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.FindBean;

import rx.Observable;

public interface FindContract {
    interface Model extends BaseModel {
        Observable<FindBean> getFindData(String uid);
    }

    interface View extends BaseView {
        void callBack(FindBean shareBean);
    }

    abstract class Presenter extends BasePresenter<FindContract.View, FindContract.Model> {
        public abstract void loadFindData(String code);
    }
}
