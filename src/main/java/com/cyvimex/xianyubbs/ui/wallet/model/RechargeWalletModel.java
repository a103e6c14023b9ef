/*
 * Supplies the two calls of the recharge contract. Neither call changes the JSON text it receives,
 * and both unwrap the answer with RxHelper.handleResult.
 */
package com.cyvimex.xianyubbs.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.xianyubbs.ui.wallet.contract.RechargeWalletContract;

import rx.Observable;

/**
 * The order is placed with the wallet (host 7); which pay channels are open is the app's setting
 * (host 2).
 */
public class RechargeWalletModel implements RechargeWalletContract.Model {

    @Override
    public Observable<WalletOrderInfo> getOrder(String data) {
        // The WalletOrderInfo returned here is what the presenter hands to Alipay.
        return Api.getWallDefault(HostType.WALLET_ADDRESS).wallerGetorder(data).compose(RxHelper.<WalletOrderInfo>handleResult());
    }

    @Override
    public Observable<PaymentSwitchBean> getModeOfPaymentSwitch(String data) {
        // Goes through Api.getDefault rather than getWallDefault, unlike getOrder above.
        return Api.getDefault(HostType.MAIN_ADDRESS).getModeOfPaymentSwitch(data).compose(RxHelper.<PaymentSwitchBean>handleResult());
    }
}
