package com.galmeto.kkcommon.struct;

/**
 * The logged-in user: a profile with the account's balance.
 */
public class UserInfo extends UserProfile {
    public long money;
}
