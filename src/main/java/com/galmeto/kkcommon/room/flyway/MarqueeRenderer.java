package com.galmeto.kkcommon.room.flyway;

import android.opengl.GLSurfaceView;

import java.util.List;

/**
 * Draws the marquee's items one after the other and tells the listener how each one runs.
 */
public interface MarqueeRenderer extends GLSurfaceView.Renderer {
    /** The items still waiting. */
    List<MarqueeItem> getItems();

    void setListener(MarqueeView.MarqueeListener listener);

    void show(MarqueeItem item);

    void pause();
}
