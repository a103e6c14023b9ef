package com.galmeto.kkcommon.struct;

/**
 * A user's place in a gift's ranking.
 */
public class GiftRankInfo {
    public long userId;
    public int giftId;
    public String giftName;
    public int giftLevel;
    public int total;
    public int ranking;
    public int needMore;
    public String androidIcon;
}
