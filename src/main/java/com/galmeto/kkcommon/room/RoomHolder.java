package com.galmeto.kkcommon.room;

import android.app.Activity;

import com.galmeto.kkcommon.struct.ShareInfo;

/**
 * What the room's helpers hold of the room: its screen, its type and whether it is in front, and
 * what the room does for them.
 */
public interface RoomHolder {

    /** What the room does when its helpers ask. */
    interface RoomListener {
        void showLogin();

        /** Shares the room (type 0) or what info says. */
        void onShare(int type, ShareInfo info);
    }

    Activity getActivity();

    /** The room screen (a BaseKKRoom). */
    Object getRoom();

    int getRoomType();

    boolean isRoomActive();

    RoomListener getRoomListener();
}
