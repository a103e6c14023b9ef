package com.galmeto.kkcommon.room;

import android.app.Activity;

/**
 * A room screen: the player, the room's views and its message handling, as RoomPresenter drives
 * them. It is its own RoomHolder.
 */
public abstract class BaseKKRoom extends Activity implements RoomHolder {

    /** Room messages of the room's own parts (not of the room server). */
    public interface MessageHandler {
        void onMessage(int type, String message);

        void onStart();

        void onStop();
    }

    public abstract void startVideo();

    public abstract void stopVideo();

    public abstract void stopPlayer();

    public abstract void releasePlayer();

    /** Leaves the room's views (the room closes). */
    public abstract void exitRoomView();

    /** Shows the room again as it was (back in front). */
    public abstract void restoreRoomState();

    public abstract void showMessage(String text);

    public abstract MessageHandler getMessageHandler();

    /** Enters the room again from the start. */
    public abstract void reload();

    /** Asks the room server for the room's data again. */
    public abstract void refresh();

    public abstract void showNotice();

    /** Shows what changed in the room's data. */
    public abstract void update();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Object getRoom() {
        return this;
    }
}
