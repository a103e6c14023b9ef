/*
 * Holds the list fields of one shop as read-only strings and is shared by several list replies;
 * sid identifies the shop, and date may be null.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 列表里的一家商家（首页、商家列表、五折优惠）。level "1" 普通权益商家，其它为高级；date 是优惠日 yyyy-MM-dd（五折优惠列表才有）。
 */
public class FiveMainShopInfo implements Serializable {
    private String sid;
    private String name;
    private String pic;
    private String shop_des;
    private String level;
    private String date;

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getShop_des() {
        return shop_des;
    }

    public String getLevel() {
        return level;
    }

    public String getDate() {
        return date;
    }
}
