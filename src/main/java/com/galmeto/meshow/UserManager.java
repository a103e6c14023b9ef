/*
 * Process-wide singleton for the logged-in user. The id, token and visitor flag are not stored
 * here; they are read from and written to AppConfig, where the session keeps them. Every other
 * field lives only in this object and starts at its Java default. logout clears the session data
 * through CommonUtil, then returns each field to the value a fresh instance has.
 */
package com.galmeto.meshow;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.util.CommonUtil;

/**
 * The user logged in to the live platform. Id, token and visitor state are the session's
 * (kkcommon AppConfig); the rest is the profile and account the platform sent.
 */
public class UserManager {
    /**
     * Created lazily by getInstance. The method is synchronized, so concurrent first calls cannot
     * create two instances.
     */
    private static UserManager instance;

    private String uid;
    private String nickName;
    private String avatarUrl;
    private int gender;
    private int richLevel;
    private int followCount;
    private long money;
    private String userName;
    private String password;
    private String encryptedPassword;
    private String phoneNum;
    private boolean hasPassword;
    private long registerTime;
    private int area;
    private boolean deviceInfoSaved;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /** 0 when nobody is logged in. */
    public int getUserId() {
        // Read from AppConfig on each call and narrowed to int by the cast; setUserId takes a
        // long.
        return (int) AppConfig.getInstance().getUserId();
    }

    public void setUserId(long userId) {
        AppConfig.getInstance().setUserId(userId);
    }

    public String getToken() {
        return AppConfig.getInstance().getToken();
    }

    public void setToken(String token) {
        // Writes through to AppConfig; this object keeps no copy, so getToken sees the change at
        // once.
        AppConfig.getInstance().setToken(token);
    }

    /** A guest: the id was handed out without an account. */
    public boolean isVisitor() {
        return AppConfig.getInstance().isVisitor();
    }

    public void setVisitor(boolean visitor) {
        AppConfig.getInstance().setVisitor(visitor);
    }

    /** The account's uid on the host app's platform. */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Alias of setNickName with different capitalisation; both write the same field.
     */
    public void setNickname(String nickname) {
        setNickName(nickname);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /** 1 male, 0 female. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    /** The balance (coins). */
    public long getCurrentMoney() {
        return money;
    }

    public void setCurrentMoney(long money) {
        this.money = money;
    }

    /**
     * Alias of setCurrentMoney; both write the same balance field.
     */
    public void setMoney(long money) {
        setCurrentMoney(money);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public boolean hasArea() {
        // An area of 0 counts as unset: hasArea is false until setArea gives a non-zero value, and
        // false again after logout.
        return area != 0;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public boolean isDeviceInfoSaved() {
        return deviceInfoSaved;
    }

    public void setDeviceInfoSaved(boolean deviceInfoSaved) {
        this.deviceInfoSaved = deviceInfoSaved;
    }

    /** Forgets the session and the account. */
    public void logout() {
        // The two CommonUtil calls clear the session and user data kept outside this object. The
        // assignments below reset this object's own fields, so later getters read as if nobody had
        // logged in.
        CommonUtil.clearLoginState();
        CommonUtil.clearUserData();
        uid = null;
        nickName = null;
        avatarUrl = null;
        gender = 0;
        richLevel = 0;
        followCount = 0;
        money = 0;
        userName = null;
        password = null;
        encryptedPassword = null;
        phoneNum = null;
        hasPassword = false;
        registerTime = 0;
        area = 0;
        // Reset like the rest, so isDeviceInfoSaved is false for the next user until it is set
        // again.
        deviceInfoSaved = false;
    }
}
