package com.cyvimex.xianyubbs.ui.nim;

import java.io.Serializable;

/**
 * The chat account of a user: acctid is the app's channel id + "_" + uid (NimUtil.getUserAcctId),
 * name the nickname shown in chat. Kept in the cache while the user is signed in to chat.
 */
public class NimBean implements Serializable {
    private String acctid;
    private String name;

    public void setData(String uid, String name) {
        this.acctid = NimUtil.getUserAcctId(uid);
        this.name = name;
    }

    public String getAcctid() {
        return acctid;
    }

    public String getName() {
        return name;
    }
}
