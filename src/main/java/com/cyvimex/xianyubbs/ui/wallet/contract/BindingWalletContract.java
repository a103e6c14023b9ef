package com.cyvimex.xianyubbs.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.WalletInfo;

import rx.Observable;

/**
 * 绑定云钱包: the SMS code of the phone whose wallet is bound; the binding itself is sent by the
 * screen.
 */
public interface BindingWalletContract {

    interface Model extends BaseModel {
        Observable<String> getVcode(String data);

        Observable<Object> checkVcode(String data);
    }

    interface View extends BaseView {
        void returnVcode(String msg);

        void returnCheckcode(Object object);

        void returnResult(WalletInfo info);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVcodeRequest(String data);

        public abstract void checkVcodeRequest(String data);
    }
}
