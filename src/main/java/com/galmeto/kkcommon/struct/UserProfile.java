package com.galmeto.kkcommon.struct;

import java.io.Serializable;

/**
 * A user of the live platform as the room shows them.
 */
public class UserProfile implements Serializable, Cloneable {
    public long userId;
    public String uid;
    public String userName;
    public String nickName;
    public String avatarUrl;
    /** 1 male, 0 female. */
    public int gender;
    public int actorLevel;
    public int richLevel;
    public int vipId;
    /** The user's pretty number, 0 if none. */
    public int luckId;
    public int luckIdIsLight;
    public int luckNewIdType;
    public String extraInfo;

    public long getUserId() {
        return userId;
    }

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The number shown for the user: the pretty number if there is one, else the user id. */
    public String luckIdText() {
        return String.valueOf(luckId > 0 ? luckId : userId);
    }

    /** A shallow copy (the same class as this). */
    public UserProfile copy() {
        try {
            return (UserProfile) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
