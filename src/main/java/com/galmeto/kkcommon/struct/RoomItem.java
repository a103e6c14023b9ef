package com.galmeto.kkcommon.struct;

/**
 * A room of the list the room server sends.
 */
public class RoomItem {
    public long roomId;
    public String roomName;
    public String nickname;
    public int roomSource;
    public int liveStatus;
    public int onlineCount;
}
