package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 云钱包信息: the wallet the server holds for the logged-in user. Kept app-wide and cached
 * (AppApplication.setWalletItem), so it is Serializable. A null phone means no wallet is open.
 */
public class WalletInfo implements Serializable {
    private String phone;
    /** 余额, two decimals, e.g. "12.50" */
    private String balance;
    /** 最低提现金额 */
    private String drawlimit;
    /** 提现说明 shown on the withdrawal screen */
    private String withdrawnote;
    /** bound Alipay account, blank when none */
    private String alipay;
    /** bound WeChat account, blank when none */
    private String wepurse;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDrawlimit() {
        return drawlimit;
    }

    public String getWithdrawnote() {
        return withdrawnote;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWepurse() {
        return wepurse;
    }
}
