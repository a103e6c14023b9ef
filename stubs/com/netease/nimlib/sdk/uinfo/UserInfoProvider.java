// Stand-in for the NIM chat SDK's user profile source type (com.netease.nimlib.sdk.uinfo.UserInfoProvider).
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
