// Stand-in for the NIM chat SDK's profile service (com.netease.nimlib.sdk.uinfo.UserService): the
// signed-in account's profile fields, kept in memory. Without a signed-in account a change is refused
// (code 403). The name of each account is the one it was made with (the account REST call, which
// NimHttpClient hands on here).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private static final int CODE_FORBIDDEN = 403;

    private final Map<String, Map<UserInfoFieldEnum, Object>> profiles = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();

    /** An account made with this name. */
    public synchronized void accountMade(String account, String name) {
        names.put(account, name);
    }

    /** The profile of account, or null for an account not made here. */
    public synchronized UserInfoProvider.UserInfo getUserInfo(String account) {
        final String name = names.get(account);
        return name == null ? null : new UserInfoProvider.UserInfo() {
            @Override
            public String getName() {
                return name;
            }
        };
    }

    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = NIMClient.getService(AuthService.class).getAccount();
        if (account == null) {
            return new InvocationFuture<>(CODE_FORBIDDEN, null);
        }
        Map<UserInfoFieldEnum, Object> profile = profiles.get(account);
        if (profile == null) {
            profile = new HashMap<>();
            profiles.put(account, profile);
        }
        profile.putAll(fields);
        return new InvocationFuture<>(InvocationFuture.CODE_SUCCESS, null);
    }
}
