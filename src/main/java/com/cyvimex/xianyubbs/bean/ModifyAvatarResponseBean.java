package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of saveUserHead: errcode "0" on success and the address of the stored avatar.
 */
public class ModifyAvatarResponseBean implements Serializable {
    private String errcode;
    private String avatar;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
