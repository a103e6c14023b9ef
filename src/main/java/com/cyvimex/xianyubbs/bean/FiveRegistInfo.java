/*
 * Holds the shop's level and the user's level as two strings, left for the caller to compare.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * QueryLevel 的结果：商家与所扫用户卡的权益等级（"1" 普通，"2" 高级）。
 */
public class FiveRegistInfo implements Serializable {
    private String shop_level;
    private String user_level;

    public String getShop_level() {
        return shop_level;
    }

    public String getUser_level() {
        return user_level;
    }
}
