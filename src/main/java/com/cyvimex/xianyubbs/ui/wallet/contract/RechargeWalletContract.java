package com.cyvimex.xianyubbs.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;

import rx.Observable;

/**
 * 充值 and the cashier: a wallet order is placed, then paid through the pay SDK; returnSucess only
 * follows a paid answer.
 */
public interface RechargeWalletContract {

    interface Model extends BaseModel {
        /** 下单, data: the signed order JSON */
        Observable<WalletOrderInfo> getOrder(String data);

        Observable<PaymentSwitchBean> getModeOfPaymentSwitch(String data);
    }

    interface View extends BaseView {
        void returnSucess();

        void returnModeOfPaymentSwitch(PaymentSwitchBean bean);

        void returnWalletinfo(WalletInfo info);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOrderRequest(String data);

        public abstract void getModeOfPaymentSwitch(String data);
    }
}
