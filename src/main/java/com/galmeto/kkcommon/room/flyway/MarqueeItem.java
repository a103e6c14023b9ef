/*
 * Holds one marquee entry: its text, its color and how many times it runs, all fixed at
 * construction.
 */
package com.galmeto.kkcommon.room.flyway;

/**
 * A text run across the marquee, repeatCount times.
 */
public class MarqueeItem {
    private final String text;
    private final int repeatCount;
    private final int textColor;

    public MarqueeItem(String text, int repeatCount, int textColor) {
        this.text = text;
        // A count of 0 or -3 becomes 1, so each item runs at least once.
        this.repeatCount = Math.max(1, repeatCount);
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getTextColor() {
        return textColor;
    }
}
