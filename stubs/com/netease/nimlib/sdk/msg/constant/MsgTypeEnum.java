// Stand-in for the NIM chat SDK's message types (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum): text only here.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text
}
