// Stand-in for Ping++'s payment channel screen (com.pingplusplus.libone.PingppOne): billing is not
// available, so every payment answers unpaid: code 0 (cancelled) through the PaymentHandler, on the
// main thread, as the Ping++ screen would after the user closes it.
package com.pingplusplus.libone;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PingppOne {
    public static String CONTENT_TYPE = "application/x-www-form-urlencoded";

    /** No channel screen is shown here, so there is nothing to enable. */
    public static void enableChannels(String... channelNames) {
    }

    public static void showPaymentChannels(Activity activity, String orderParams, String chargeUrl, final PaymentHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("code", 0);
                data.putExtra("result", "支付不可用");
                handler.handlePaymentResult(data);
            }
        });
    }
}
