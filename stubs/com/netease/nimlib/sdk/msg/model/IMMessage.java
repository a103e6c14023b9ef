// Stand-in for the NIM chat SDK's message (com.netease.nimlib.sdk.msg.model.IMMessage): a text message
// of a one-to-one session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;

public class IMMessage implements Serializable {
    private final String sessionId;
    private final String fromAccount;
    private final String content;

    /** sessionId: the other side's account. */
    public IMMessage(String sessionId, String fromAccount, String content) {
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }
}
