/*
 * Holds the logged-in merchant: sauth, username, name, address, phone array, location and
 * category. All fields start null, and username has no setter, so code updating the profile can
 * change everything but the username.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 已登录的商家（AppApplication.getsUserItem，缓存在 CacheConstants.SUSERINFO）；空对象表示未登录。FiveEdpwd 也以它
 * 答复新的 sauth。
 */
public class SuserInfo implements Serializable {
    private String sauth;
    private String username;
    private String name;
    private String address;
    /**
     * Stored and returned by reference; changing the array's items changes this object.
     */
    private String[] tel;
    /** 商家位置 "经度,纬度"（百度坐标）。 */
    private String loc;
    private String category;

    public String getSauth() {
        return sauth;
    }

    /**
     * Replacing sauth changes only this object, so the cached copy needs updating as well.
     */
    public void setSauth(String sauth) {
        this.sauth = sauth;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String[] getTel() {
        return tel;
    }

    public void setTel(String[] tel) {
        this.tel = tel;
    }

    public String getLoc() {
        return loc;
    }

    /**
     * Writes loc, the same field getLoc returns, despite the setter's name.
     */
    public void setBaidu_loc(String loc) {
        this.loc = loc;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
