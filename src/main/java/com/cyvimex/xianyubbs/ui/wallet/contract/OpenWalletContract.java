package com.cyvimex.xianyubbs.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;

import rx.Observable;

/**
 * 开通云钱包, also used by the pay password and pay phone screens for their SMS codes. Every
 * request is the signed JSON text the screen builds.
 */
public interface OpenWalletContract {

    interface Model extends BaseModel {
        Observable<WalletInfo> openWallet(String data);

        /** 发送验证码, data: {"channelcode","phone","busitype","sign"} */
        Observable<String> getVcode(String data);

        /** 校验验证码, data: the same with "code" */
        Observable<Object> checkVcode(String data);

        /** data: {"username","password"} of the channel's wallet account */
        Observable<WallTokenbean> getToken(String data);
    }

    interface View extends BaseView {
        void returnResult(WalletInfo info);

        void returnToken(WallTokenbean bean);

        void returnVcode(String msg);

        void returnCheckcode(Object object);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void OpenWalletRequest(String data);

        public abstract void getVcodeRequest(String data);

        public abstract void checkVcodeRequest(String data);

        public abstract void getTokenRequest(String data);
    }
}
