/*
 * Carries a gift's id, name and unit as mutable fields with a getter and setter each; fields never
 * set stay 0 or null.
 */
package com.galmeto.kkcommon.room.gift;

/**
 * A gift of the room.
 */
public class GiftInfo {
    private int giftId;
    private String giftName;
    private String unit;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
