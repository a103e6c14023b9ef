/*
 * Read-only order details as four strings: order number, amount, duration and app code.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 购买权益的订单（getOrder）：订单号、金额（分）、时长（天）和收银台的应用码。
 */
public class OrderInfo implements Serializable {
    private String ordernumber;
    /**
     * A String in fen, read through getAmoumt; parse it before arithmetic, e.g. "990" is 990 fen,
     * 9.90 yuan.
     */
    private String amoumt;
    private String duration;
    private String appcode;

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getAmoumt() {
        return amoumt;
    }

    public String getDuration() {
        return duration;
    }

    public String getAppcode() {
        return appcode;
    }
}
