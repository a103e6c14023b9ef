/*
 * Pairs an ad with a position. It is Comparable, so Collections.sort orders a list of them by
 * ascending position.
 */
package com.cyvimex.xianyubbs.bean;


/**
 * 首页插入广告：idnex 是插入位置（下标），按它升序排列。
 */
public class IndexAdvBean implements Comparable<IndexAdvBean> {
    private int idnex;
    private AdvBean.Adbean adbean;

    public int getIdnex() {
        return idnex;
    }

    public void setIdnex(int idnex) {
        this.idnex = idnex;
    }

    public AdvBean.Adbean getAdbean() {
        return adbean;
    }

    public void setAdbean(AdvBean.Adbean adbean) {
        this.adbean = adbean;
    }

    @Override
    public int compareTo(IndexAdvBean o) {
        // Subtraction gives the needed sign, e.g. 3 against 7 yields -4, so position 3 comes
        // first.
        return idnex - o.idnex;
    }
}
