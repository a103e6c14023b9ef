// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing is not available, so every
// payment answers unpaid (result status 6001, cancelled), in the SDK's result string form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called off the main thread; returns at once. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
