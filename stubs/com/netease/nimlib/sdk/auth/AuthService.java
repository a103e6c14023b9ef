// Stand-in for the NIM chat SDK's login service (com.netease.nimlib.sdk.auth.AuthService): in memory.
// A login with an account and a token is taken (code 200); one without them is refused (code 302,
// wrong account or password).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private static final int CODE_BAD_LOGIN = 302;

    private String account;

    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(CODE_BAD_LOGIN, null);
        }
        account = info.getAccount();
        return new InvocationFuture<>(InvocationFuture.CODE_SUCCESS, info);
    }

    public synchronized void logout() {
        account = null;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return account;
    }
}
