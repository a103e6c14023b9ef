package com.galmeto.kkcommon.struct;

/**
 * Goods a user got in the room (a car, a badge); msgTag tells the message it came with.
 */
public class GoodsInfo {
    public int msgTag;
    public long userId;
    public String nickname;
    public int goodsId;
    public String goodsName;
    public int count;
}
