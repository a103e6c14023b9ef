// Stand-in for the NIM chat UI kit's login data sync watcher (com.netease.nim.uikit.LoginSyncDataStatusObserver):
// the in-memory chat service has nothing to sync after login.
package com.netease.nim.uikit;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
