// Stand-in for Baidu's map controller (com.baidu.mapapi.map.BaiduMap): markers and info windows are
// views placed on the stand-in MapView; taps reach the listeners.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final Projection projection;
    OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView, LatLng center) {
        this.mapView = mapView;
        this.projection = new Projection(mapView, center);
    }

    /** The stand-in map has one look only. */
    public void setMapType(int mapType) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Unlike the SDK, whose addOverlay takes any OverlayOptions, has the map engine draw the
     * marker and returns an Overlay, this stub takes only MarkerOptions, places the icon as an
     * ImageView on MapView, and ignores the listener's return value.
     */
    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(options.position);
        ImageView icon = new ImageView(mapView.getContext());
        if (options.icon != null) {
            icon.setImageResource(options.icon.resId);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.place(new InfoWindow(icon, options.position, 0));
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.place(window);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public Projection getProjection() {
        return projection;
    }
}
