package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * A wallet order to pay: payType "1" Alipay, "2" WeChat; signstr is the signed order the pay
 * SDK takes.
 */
public class WalletOrderInfo {
    private String payType;
    private String signstr;

    public String getPayType() {
        return payType;
    }

    public String getSignstr() {
        return signstr;
    }
}
