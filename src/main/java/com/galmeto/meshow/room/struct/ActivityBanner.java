package com.galmeto.meshow.room.struct;

/**
 * A banner of a room activity: its picture, the page it opens, where it links to, where it shows
 * and what a tap does.
 */
public class ActivityBanner {
    public String picUrl;
    public String pageUrl;
    public String linkTo;
    public int display;
    public int action;
}
