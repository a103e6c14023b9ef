package com.galmeto.kkcommon.web;

/**
 * Pages of the live platform that the room opens in ActionWebview.
 */
public enum WebUrl {
    KK_SHOP_VIP_URL("/m/shop/vip.html"),
    KK_SHOP_CAR_URL("/m/shop/car.html"),
    KK_SHOP_PRETTY_URL("/m/shop/pretty.html"),
    BUY_TICKET_URL("/m/ticket/buy.html");

    public static final String HOST = "http://api.kktv1.com:8080";

    private final String path;

    WebUrl(String path) {
        this.path = path;
    }

    public String getUrl() {
        return HOST + path;
    }
}
