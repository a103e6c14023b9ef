package com.galmeto.meshow.room.struct;

/**
 * A room's standing in an activity (a gift contest): the activity's look and page, the gift
 * counted, and the room's and its family's order, total and gap to the next.
 */
public class ActivityDetail {
    public String activityIcon;
    public String statisticUnit;
    public int giftId;
    public String androidIcon;
    public String activityUrl;
    public String backgroundRgb;
    public String textRgb;
    public int order;
    public int totalCount;
    public int diffCount;
    public int roomShowType;
    public int familyDiffCount;
    public int familyOrder;
    public int familyTotalCount;
}
