/*
 * Describes one module entry as seven string fields; id, name, code, data and requiredlogin have
 * setters, while icon and flag can only be read.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 一个频道/模块入口。code 决定 SkipUtil.jump 打开的页面，data 是它的参数（链接、版块 id...），requiredlogin "1" 时先要登录。
 */
public class Mods implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String flag;
    /**
     * A String, so compare it with equals; a null code matches no value.
     */
    private String code;
    private String data;
    /**
     * A String, so "1".equals(getRequiredlogin()) tests the login gate without a null check; null
     * or any other text is not "1".
     */
    private String requiredlogin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getRequiredlogin() {
        return requiredlogin;
    }

    public void setRequiredlogin(String requiredlogin) {
        this.requiredlogin = requiredlogin;
    }
}
