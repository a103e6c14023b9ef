// Stand-in for the NIM chat UI kit's default profile source (com.netease.nim.uikit.custom.DefaultUserInfoProvider).
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {

    public DefaultUserInfoProvider(Context context) {
    }
}
