package com.cyvimex.xianyubbs.bean;

/**
 * 支付方式开关: one pay channel per answer, pay_type "alipay" or "wechat", pay_status "1" open.
 */
public class PaymentSwitchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_type;
        private String pay_status;

        public String getPay_type() {
            return pay_type;
        }

        public String getPay_status() {
            return pay_status;
        }
    }
}
