package com.galmeto.kkcommon.room.listener;

/**
 * The drawing surface of an animation layer is ready, or gone.
 */
public interface SurfaceViewListener {
    void onSurfaceCreated();

    void onSurfaceDestroyed();
}
