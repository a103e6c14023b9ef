// Stand-in for the NIM chat UI kit's default profile source (com.netease.nim.uikit.custom.DefaultUserInfoProvider):
// the profiles of the in-memory chat service (com.netease.nimlib.sdk.uinfo.UserService).
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;

public class DefaultUserInfoProvider implements UserInfoProvider {

    public DefaultUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }
}
