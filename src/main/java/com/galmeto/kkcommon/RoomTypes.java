package com.galmeto.kkcommon;

/**
 * Room types of the platform. 13 is an audio-only room: it has no video stream.
 */
public class RoomTypes {
    public static final int AUDIO = 13;

    public interface Checker {
        boolean check(int roomType);
    }

    /** Accepts the room types that play video. */
    public static Checker checker = new Checker() {
        @Override
        public boolean check(int roomType) {
            return roomType != AUDIO;
        }
    };
}
