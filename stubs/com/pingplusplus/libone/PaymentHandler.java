// Stand-in for Ping++'s payment result callback (com.pingplusplus.libone.PaymentHandler).
package com.pingplusplus.libone;

import android.content.Intent;

public interface PaymentHandler {
    /** data extras: "code" (1 paid, 0 cancelled, other failed) and "result" (text). */
    void handlePaymentResult(Intent data);
}
