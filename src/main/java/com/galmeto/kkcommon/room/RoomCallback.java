package com.galmeto.kkcommon.room;

/**
 * What the room's parts ask of the room (RoomPresenter passes it on to the room screen).
 */
public interface RoomCallback {
    void enterRoom();

    void exitRoom();

    void restoreRoom();

    void showMessage(String text);

    boolean isRoomFinishing();

    void onRoomMessage(int type, String message);

    void onRoomStart();

    void onRoomStop();

    void reloadRoom();

    void refreshRoom();

    void onRoomNotice();

    void onRoomUpdate();
}
