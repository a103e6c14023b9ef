package com.galmeto.kkcommon;

import com.galmeto.kkcommon.util.CommonUtil;

/**
 * Session state of the live SDK: who is logged in (user id, token, visitor or not), admin rights
 * and the settings the room reads.
 */
public class AppConfig {
    private static AppConfig instance;

    private long userId;
    private String token;
    private boolean visitor = true;
    private int adminMode;
    private long adminRoomId;
    private String rechargeInfo;
    private int couponCount;
    private boolean shareCid;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** No network: the room stops its timers and requests. */
    public boolean isOffline() {
        return AppContext.getContext() != null && CommonUtil.getNetworkState(AppContext.getContext()) == 0;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    /** 1: the user manages the room getAdminRoomId. */
    public int getAdminMode() {
        return adminMode;
    }

    public void setAdminMode(int adminMode) {
        this.adminMode = adminMode;
    }

    public long getAdminRoomId() {
        return adminRoomId;
    }

    public void setRechargeInfo(String rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /** Share links carry the sharer's channel id. */
    public boolean useShareCid() {
        return shareCid;
    }
}
