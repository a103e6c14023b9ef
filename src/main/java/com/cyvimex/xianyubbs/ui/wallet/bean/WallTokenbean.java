package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * The wallet's access token; the screens send "token_type access_token" as the Authorization header.
 */
public class WallTokenbean {
    private String access_token;
    private String token_type;
    /** lifetime in seconds, a plain integer */
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
