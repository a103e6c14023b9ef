/*
 * MVP contract for the splash screen. The Model exposes four Rx Observables per user id: advert,
 * boot, live-start data and a first-start call. Three Presenter loads each pair with a View return
 * method, while firstStart has no View callback.
 */
package com.cyvimex.xianyubbs.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;

import rx.Observable;

/**
 * 启动页
 */

public interface SplashContract {
    interface Model extends BaseModel {
        Observable<AdvBean> GetMaindata(String uid);

        Observable<BootBean> GetBootdata(String uid);

        Observable<LiveStartBean> GetLiveData(String uid);

        /**
         * The result type is Object, so callers get no typed payload from the first-start call.
         */
        Observable<Object> firstStart(String uid);
    }

    interface View extends BaseView {
        void returnMaindata(AdvBean data);
        void returnBootdata(BootBean data);
        void returnLivedata(LiveStartBean data);
    }

    abstract class Presenter extends BasePresenter<SplashContract.View, SplashContract.Model> {
        public abstract void lodeMaindataRequest(String code);

        public abstract void loadbootdataRequest(String code);

        public abstract void loadLivedataRequest(String code);
        public abstract void firstStart(String code);
    }
}
