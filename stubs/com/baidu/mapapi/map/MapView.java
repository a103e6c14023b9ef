// Stand-in for Baidu's map view (com.baidu.mapapi.map.MapView): a plain view with no map tiles. It
// shows the markers and info windows at their points (see Projection) and reports taps on free ground.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    /** Each marker icon or info window view with the point its bottom centre stands on. */
    private final Map<View, InfoWindow> placed = new HashMap<>();

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xED, 0xEA, 0xE2));
        LatLng center = options.mapStatus != null && options.mapStatus.target != null
                ? options.mapStatus.target : new LatLng(0, 0);
        map = new BaiduMap(this, center);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub; the Baidu map view uses these lifecycle calls to pause and resume its
     * map drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        placed.clear();
    }

    void place(InfoWindow window) {
        placed.put(window.view, window);
        addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        placed.remove(child);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<View, InfoWindow> entry : placed.entrySet()) {
            View child = entry.getKey();
            Point p = map.getProjection().toScreenLocation(entry.getValue().position);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int bottomY = p.y - entry.getValue().yOffset;
            child.layout(p.x - w / 2, bottomY - h, p.x - w / 2 + w, bottomY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift here counts as a tap on the map, even after a drag, and onMapPoiClick
        // is never called; the Baidu map pans on a drag instead and reports taps on points of
        // interest.
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.getProjection()
                    .fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }
}
