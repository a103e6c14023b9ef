// Stand-in for the NIM chat SDK's user profile source type (com.netease.nimlib.sdk.uinfo.UserInfoProvider).
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {

    /** A user's profile: the name the user shows under. */
    interface UserInfo {
        String getName();
    }

    /** The profile of account, or null while the chat service knows none. */
    UserInfo getUserInfo(String account);
}
