// Stand-in for the NIM chat UI kit entry (com.netease.nim.uikit.NimUIKit): login goes to the in-memory
// chat service (com.netease.nimlib.sdk.auth.AuthService); the answer comes on the main thread.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

    /** Nothing to set up: the kit's screens are built in code. */
    public static void init(Context context) {
    }

    public static void doLogin(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    /** The kit keeps no profile cache here. */
    public static void clearCache() {
    }
}
