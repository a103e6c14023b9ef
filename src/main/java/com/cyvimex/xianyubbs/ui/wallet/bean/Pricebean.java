package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * One recharge amount: whether it is picked, the label shown ("5元") and the amount sent ("5.00").
 */
public class Pricebean {
    private boolean ischeck;
    private String name;
    private String vlue;

    public Pricebean(boolean ischeck, String name, String vlue) {
        this.ischeck = ischeck;
        this.name = name;
        this.vlue = vlue;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public String getVlue() {
        return vlue;
    }
}
