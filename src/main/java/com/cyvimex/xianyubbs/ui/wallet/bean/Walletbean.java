package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * One entry of the wallet menu: its name and icon.
 */
public class Walletbean {
    private String name;
    private int imgid;

    public Walletbean(String name, int imgid) {
        this.name = name;
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public int getImgid() {
        return imgid;
    }
}
