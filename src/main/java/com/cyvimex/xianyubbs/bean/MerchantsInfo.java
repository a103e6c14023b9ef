/*
 * Read-only result of a merchant login: credential, name, address, phone numbers, location and
 * category, all strings apart from the tel array.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 商家登录（fiveLogin）的结果：sauth 是之后商家各请求带的凭证；loc 是 "经度,纬度"，category 是分类序号 "0"-"3"。
 */
public class MerchantsInfo implements Serializable {
    private String sauth;
    private String name;
    private String address;
    /**
     * May hold several numbers or be null; getTel returns this same array, so changing its items
     * changes this object.
     */
    private String[] tel;
    private String loc;
    private String category;

    public String getSauth() {
        return sauth;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String[] getTel() {
        return tel;
    }

    public String getLoc() {
        return loc;
    }

    public String getCategory() {
        return category;
    }
}
