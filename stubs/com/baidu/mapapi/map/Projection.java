// Stand-in for Baidu's map projection (com.baidu.mapapi.map.Projection): a flat map with the status
// target in the middle of the view and a fixed scale.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    /** Pixels per degree, about one metre a pixel. */
    private static final double SCALE = 100000;

    private final MapView mapView;
    private final LatLng center;

    Projection(MapView mapView, LatLng center) {
        this.mapView = mapView;
        this.center = center;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round(mapView.getWidth() / 2.0 + (latLng.longitude - center.longitude) * SCALE),
                (int) Math.round(mapView.getHeight() / 2.0 - (latLng.latitude - center.latitude) * SCALE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(center.latitude - (point.y - mapView.getHeight() / 2.0) / SCALE,
                center.longitude + (point.x - mapView.getWidth() / 2.0) / SCALE);
    }
}
