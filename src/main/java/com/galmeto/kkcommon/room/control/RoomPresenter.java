/*
 * Passes RoomCallback events on to the room screen. It fetches the room from the holder on every
 * call and casts it to BaseKKRoom. Most methods forward directly. Only showMessage and
 * isRoomFinishing check for a missing holder or room; the other methods expect one to be present.
 */
package com.galmeto.kkcommon.room.control;

import com.galmeto.kkcommon.RoomTypes;
import com.galmeto.kkcommon.room.BaseKKRoom;
import com.galmeto.kkcommon.room.RoomCallback;
import com.galmeto.kkcommon.room.RoomHolder;
import com.galmeto.kkcommon.util.EventStats;

public class RoomPresenter implements RoomCallback {
    RoomHolder room;
    
    public RoomPresenter(RoomHolder room) {
        this.room = room;
    }

    @Override
    public void enterRoom() {
        // Room types that the checker accepts restart video, stopping it before starting it again.
        // All other types stop and release the player and report a stats event.
        if (RoomTypes.checker.check(room.getRoomType())) {
            ((BaseKKRoom) room.getRoom()).stopVideo();
            ((BaseKKRoom) room.getRoom()).startVideo();
        } else {
            ((BaseKKRoom) room.getRoom()).stopPlayer();
            ((BaseKKRoom) room.getRoom()).releasePlayer();
            EventStats.report((BaseKKRoom) room.getRoom(), "300", "221");
        }
    }

    @Override
    public void exitRoom() {
        ((BaseKKRoom) room.getRoom()).exitRoomView();
    }

    @Override
    public void restoreRoom() {
        // State is restored only while the holder reports that the room is active.
        if (room.isRoomActive())
            ((BaseKKRoom) room.getRoom()).restoreRoomState();
    }

    @Override
    public void showMessage(String text) {
        if (text == null || this.room == null || (BaseKKRoom) this.room.getRoom() == null) {
            return;
        }
        ((BaseKKRoom) room.getRoom()).showMessage(text);
    }
    
    @Override
    public boolean isRoomFinishing() {
        // With no holder or no room, this returns true, so callers treat the room as already
        // finishing.
        if (this.room != null && (BaseKKRoom) this.room.getRoom() != null) {
            return ((BaseKKRoom) room.getRoom()).isFinishing();
        }

        return true;
    }

    /**
     * Messages, and the start and stop calls below, go to the room's message handler rather than
     * to the room itself.
     */
    @Override
    public void onRoomMessage(int type, String message) {
        ((BaseKKRoom) room.getRoom()).getMessageHandler().onMessage(type, message);
    }

    @Override
    public void onRoomStart() {
        ((BaseKKRoom) room.getRoom()).getMessageHandler().onStart();
    }

    @Override
    public void onRoomStop() {
        ((BaseKKRoom) room.getRoom()).getMessageHandler().onStop();
    }

    @Override
    public void reloadRoom() {
        ((BaseKKRoom) room.getRoom()).reload();
    }

    @Override
    public void refreshRoom() {
        ((BaseKKRoom) room.getRoom()).refresh();
    }

    @Override
    public void onRoomNotice() {
        ((BaseKKRoom) room.getRoom()).showNotice();
    }

    @Override
    public void onRoomUpdate() {
        ((BaseKKRoom) room.getRoom()).update();
    }
}
