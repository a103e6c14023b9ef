// Stand-in for the NIM chat UI kit entry (com.netease.nim.uikit.NimUIKit): login goes to the in-memory
// chat service (com.netease.nimlib.sdk.auth.AuthService); the answer comes on the main thread. Its
// profile source is the kit's default one.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class NimUIKit {

    private static UserInfoProvider userInfoProvider;

    /** The kit's screens are built in code: only the profile source to set up. */
    public static void init(Context context) {
        userInfoProvider = new DefaultUserInfoProvider(context);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /** The kit keeps no profile cache here. */
    public static void clearCache() {
    }
}
