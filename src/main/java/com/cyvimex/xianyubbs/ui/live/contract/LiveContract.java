/*
 * Defines the MVP contract for the live screen. The Model returns Rx observables for the category
 * list, the room list and the recommended list. The Presenter subscribes to them and reports each
 * outcome to the View through a paired success and error callback. The Presenter also declares the
 * live login, the KKOpen SDK register and release steps, SDK user lookup, recharge and the jump
 * into a room, all implemented by LivePresenter.
 */
package com.cyvimex.xianyubbs.ui.live.contract;

import android.content.Context;
import android.support.annotation.Nullable;

import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;

import rx.Observable;

public interface LiveContract {

    interface Model extends BaseModel {
        Observable<LiveTypeResBean> getLiveType(String cataId);
        Observable<LiveList> getLiveList(String requestBody);
        Observable<LiveList> getLiverecommend(String requestBody);
    }

    interface View extends BaseView {

        void getLiveTypeCall(LiveTypeResBean data);
        /**
         * Each error callback may receive a null message.
         */
        void getLiveTypeError(@Nullable String msg);

        void getLiveListCall(LiveList data);
        void getLiveListError(@Nullable String msg);

        void getLiverecommendCall(LiveList data);
        void getLiverecommendError(@Nullable String msg);

    }

    abstract class Presenter extends BasePresenter<LiveContract.View, LiveContract.Model> {
        public abstract void getLiveType(String cataId);
        public abstract void getLiveList(String requestBody);
        public abstract void getLiverecommend(String requestBody);
        public abstract void liveLoginRequest(UserItem userItem, boolean showdialog);
        public abstract void kkLiveDestory();
        /**
         * Registers with the SDK and returns a LiveStartBean read from the local cache.
         */
        public abstract LiveStartBean initKKLive(IKKOpenFuncCallback funcCallBack, Context mContext);
        /**
         * The callback may be null; it runs only once the SDK user's nickname and id are both
         * known.
         */
        public abstract void getKKServiceUserInfo(@Nullable LivePresenter.KKSerViceCall call);
        public abstract KKOpenUserInfo getKKOpenUserInfo() ;
        public abstract void skipToPay(Context mContext, int money);
        public abstract void skipToLive(RxManager manage,int roomId);
        public abstract void onPaySuccess();
    }
}
