package com.galmeto.kkcommon.struct;

/**
 * One level of a timed program (the sunshine page): how long it lasts (seconds) and what it gives.
 */
public class ListItem {
    public int id;
    public long duration;
    public int count;
    public int level;
}
