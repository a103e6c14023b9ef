package com.galmeto.meshow.kkopen;

import java.io.Serializable;

/**
 * The room to open: its id (decimal text), the source it belongs to and its stream (screen) type.
 */
public class KKOpenRoomInfo implements Serializable {
    public String mRoomId;
    public int mRoomSource;
    public int mStreamType;

    public KKOpenRoomInfo(String roomId, int roomSource, int streamType) {
        mRoomId = roomId;
        mRoomSource = roomSource;
        mStreamType = streamType;
    }
}
