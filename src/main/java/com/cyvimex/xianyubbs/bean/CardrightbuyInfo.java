/*
 * Combines the total saved, kept as a string, with one page of records that reuse
 * CardBuyInfoMain.CardBuyInfo.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消费记录（getCardCastInfo）：累计节省的金额（元）和一页记录。
 */
public class CardrightbuyInfo implements Serializable {
    private String save_money;
    private List<CardBuyInfoMain.CardBuyInfo> list;

    public String getSave_money() {
        return save_money;
    }

    public List<CardBuyInfoMain.CardBuyInfo> getList() {
        return list;
    }
}
