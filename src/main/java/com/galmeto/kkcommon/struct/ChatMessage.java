package com.galmeto.kkcommon.struct;

/**
 * A chat line of the room: who wrote it, to whom (null: to everybody), the text and when (ms).
 */
public class ChatMessage {
    public RoomMember fromUser;
    public RoomMember toUser;
    public String content;
    public long time;
}
