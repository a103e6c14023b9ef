package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of laudPushStateManager: errcode 0 on success, status "1" when the like push is on.
 */
public class LaudManagerReponseBean implements Serializable {
    private int errcode;
    private String status;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
