/*
 * Holds the data for sharing a room. It is Serializable so it can travel in Intents, and imageUrl
 * and linkUrl are read directly from their fields.
 */
package com.galmeto.kkcommon.struct;

import java.io.Serializable;

/**
 * A room as it is shared.
 */
public class RoomInfo implements Serializable {
    public long roomId;
    public String title;
    public String shareText;
    public String imageUrl;
    public String linkUrl;
    public int sourceType;

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getShareText() {
        return shareText;
    }

    public int getSourceType() {
        return sourceType;
    }
}
