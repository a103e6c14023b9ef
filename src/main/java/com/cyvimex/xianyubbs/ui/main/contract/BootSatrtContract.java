/*
 * MVP contract for the boot guide page. The Model returns BootBean for a user id as an Rx
 * Observable, the Presenter starts the load, and the View receives the data and can scroll to top.
 */
package com.cyvimex.xianyubbs.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.BootBean;

import rx.Observable;

/**
 * 引导页
 */
public interface BootSatrtContract {
    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String uid);
    }

    interface View extends BaseView {
        void returnMaindata(BootBean data);
        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<BootSatrtContract.View, BootSatrtContract.Model> {
        public abstract void lodeMaindataRequest(String code);
    }
}
