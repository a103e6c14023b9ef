/*
 * Chains a wallet order with an Alipay payment. getOrderRequest subscribes to the order, and its
 * success calls pay(), which runs PayTask on an io thread and reads the status back on the main
 * thread. The view hears only of a failed order (showErrorTip) or a paid result (returnSucess);
 * every other outcome is just a toast. getModeOfPaymentSwitch is separate and forwards the app's
 * pay-channel setting.
 */
package com.cyvimex.xianyubbs.ui.wallet.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyvimex.common.alipay.PayResult;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.xianyubbs.ui.wallet.contract.RechargeWalletContract;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Places the order, then pays it with Alipay (payType "1"). Only resultStatus 9000 (paid) reaches
 * the view's returnSucess; any other answer leaves the order unpaid.
 */
public class RechargeWalletPersenter extends RechargeWalletContract.Presenter {

    @Override
    public void getOrderRequest(String data) {
        mRxManage.add(mModel.getOrder(data).subscribe(new RxSubscriber<WalletOrderInfo>(mContext, false) {
            @Override
            protected void _onNext(WalletOrderInfo order) {
                // No loading callbacks are made around the order or the payment.
                pay(order);
            }

            @Override
            protected void _onError(String message) {
                // Same "401" rule as the other presenters, so CastplatActivity can fetch a token
                // and resend the order.
                if (!"401".equals(message)) {
                    ToastUitl.showShort(message);
                }
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getModeOfPaymentSwitch(String data) {
        mRxManage.add(mModel.getModeOfPaymentSwitch(data).subscribe(new RxSubscriber<PaymentSwitchBean>(mContext, false) {
            @Override
            protected void _onNext(PaymentSwitchBean bean) {
                mView.returnModeOfPaymentSwitch(bean);
            }

            @Override
            protected void _onError(String message) {
                // Unlike getOrderRequest, no toast is shown here; the message goes only to
                // showErrorTip.
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * The Alipay SDK blocks while it pays, so it runs off the main thread; its answer comes back
     * on the main thread.
     */
    private void pay(final WalletOrderInfo order) {
        // For example, a null order or payType "2" shows 支付未完成; Alipay is never called and the
        // view is not told.
        if (order == null || !"1".equals(order.getPayType())) {
            ToastUitl.showShort("支付未完成");
            return;
        }
        // mContext must be an Activity, since PayTask is built from one; any other context makes
        // this cast throw before anything is subscribed.
        final Activity activity = (Activity) mContext;
        mRxManage.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // Blocks until the Alipay flow ends; true asks the SDK to show its own loading
                // view.
                return new PayTask(activity).pay(order.getSignstr(), true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                // The raw result string is parsed by PayResult, and only its resultStatus decides
                // the outcome.
                String status = new PayResult(result).getResultStatus();
                if ("9000".equals(status)) {
                    mView.returnSucess();
                } else if ("8000".equals(status)) {
                    ToastUitl.showShort("支付结果确认中");
                } else {
                    ToastUitl.showShort("支付未完成");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An exception thrown inside the pay call ends here and shows the same toast as an
                // unpaid result.
                ToastUitl.showShort("支付未完成");
            }
        }));
    }
}
