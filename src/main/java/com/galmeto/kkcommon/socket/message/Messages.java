package com.galmeto.kkcommon.socket.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages the room sends to the room server (JSON, "MsgTag" tells what it is); the server
 * answers the requests under the same tag.
 */
public class Messages {
    /** Enter the room: roomId, roomSource, userId, token; answered with TagCode and connectId. */
    public static final int ENTER_ROOM = 10010101;
    /** Leave the room. */
    public static final int EXIT_ROOM = 10010102;
    /** The room's stream address (url, clarities), sent by the server. */
    public static final int ROOM_URL = 10010390;
    /** A chat line to the room: content. */
    public static final int CHAT = 10010305;
    /** A gift to the broadcaster: giftId, count. */
    public static final int SEND_GIFT = 10010268;
    /** Follow the broadcaster. */
    public static final int FOLLOW = 10010266;
    /** The sunshine program: its levels, the user's state, the program's position, a level done, giving the sunshine. */
    public static final int SUNSHINE_LEVELS = 10010204;
    public static final int SUNSHINE_STATE = 10010208;
    public static final int SUNSHINE_POSITION = 10010265;
    public static final int SUNSHINE_LEVEL_DONE = 10010300;
    public static final int SUNSHINE_GIVE = 10010207;

    public static String enterRoom(long roomId, int roomSource, long userId, String token) {
        JSONObject msg = message(ENTER_ROOM);
        put(msg, "roomId", roomId);
        put(msg, "roomSource", roomSource);
        put(msg, "userId", userId);
        put(msg, "token", token);
        return msg.toString();
    }

    public static String exitRoom() {
        return message(EXIT_ROOM).toString();
    }

    public static String chat(String content) {
        JSONObject msg = message(CHAT);
        put(msg, "content", content);
        return msg.toString();
    }

    public static String sendGift(int giftId, int count) {
        JSONObject msg = message(SEND_GIFT);
        put(msg, "giftId", giftId);
        put(msg, "count", count);
        return msg.toString();
    }

    public static String follow() {
        return message(FOLLOW).toString();
    }

    /** The levels of the sunshine program. */
    public static String firstData() {
        return message(SUNSHINE_LEVELS).toString();
    }

    /** The user's state in the program. */
    public static String secondData() {
        return message(SUNSHINE_STATE).toString();
    }

    /** The program's position. */
    public static String thirdData() {
        return message(SUNSHINE_POSITION).toString();
    }

    /** The time of the level under way is done. */
    public static String fourthData() {
        return message(SUNSHINE_LEVEL_DONE).toString();
    }

    /** Gives the gathered sunshine to the broadcaster. */
    public static String fifthData() {
        return message(SUNSHINE_GIVE).toString();
    }

    private static JSONObject message(int tag) {
        JSONObject msg = new JSONObject();
        put(msg, "MsgTag", tag);
        return msg;
    }

    private static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
