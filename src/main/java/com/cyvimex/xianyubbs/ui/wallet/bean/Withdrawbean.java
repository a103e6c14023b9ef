package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * Answer of a withdrawal: the balance left and the note shown on the success screen.
 */
public class Withdrawbean {
    private String accountbalance;
    private String withdrawsuccessnote;

    public String getAccountbalance() {
        return accountbalance;
    }

    public String getWithdrawsuccessnote() {
        return withdrawsuccessnote;
    }
}
