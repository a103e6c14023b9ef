package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * Request of the wallet calls that name a user: open, bind and query. Sent as JSON; the sign is
 * made from the other fields (SignUtil), so it stays null until they are set.
 */
public class OpenWallbean {
    private String channelcode;
    private String phone;
    private String paypwd;
    private String username;
    private String sign;

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
