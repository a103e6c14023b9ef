/*
 * Shows one location on a Baidu map, with a marker whose tap opens a bubble holding a title. The
 * coordinates and title come from the launching intent. The map view is built in code, replaces
 * the current content view, and receives the activity's resume, pause and destroy calls.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.graphics.Point;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;

public class FiveMapActivity extends BaseActivity {
    private MapView bmapview;
    private BaiduMap mBaiduMap;
    /**
     * Fallback coordinates, kept when the "h" or "l" extra is missing or not a number.
     */
    private double latitude=39.963175;
    private double longitude=116.400244;
    private String title;
    @Override
    public int getLayoutId() {
        return R.layout.main_adv_custom_lay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The SDK must be initialised before the MapView below is created.
        SDKInitializer.initialize(getApplicationContext());
        // A missing extra or a bad number throws, and the exception is swallowed. If only "l"
        // fails, the parsed latitude is kept with the fallback longitude.
        try{latitude=Double.parseDouble(getIntent().getStringExtra("h"));
       longitude=Double.parseDouble(getIntent().getStringExtra("l"));
        }catch (Exception e){}
        title=getIntent().getStringExtra("title");
        LatLng point = new LatLng(latitude, longitude);
        // The map starts centred on the point, and setContentView swaps out whatever content view
        // was set before.
        bmapview=new MapView(this,new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(point).build()));
        setContentView(bmapview);
        mBaiduMap=bmapview.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.five_map_icon_g);
        MarkerOptions option=new MarkerOptions().position(point).icon(mCurrentMarker);
        // A tap on the map closes any open bubble. Returning false from the POI callback leaves
        // POI taps unhandled here.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Returning true marks the marker tap as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener(){
            @Override
            public boolean onMarkerClick(Marker marker) {
                showInfo(marker);
                return true;
            }
        });
        Marker marker= (Marker) mBaiduMap.addOverlay(option);

    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapview.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown, and the field is then cleared.
        bmapview.onDestroy();
        bmapview=null;
        super.onDestroy();
    }
    /**
     * 显示infoWindow
     *
     * @param marker
     */
    private void showInfo(Marker marker) {
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.location_tips);

        textView.setPadding(30, 20, 30, 50);
        textView.setText(title);
        LatLng latLng = marker.getPosition();
        Point p = mBaiduMap.getProjection().toScreenLocation(latLng);
        // Moves the anchor 47 px up on screen before converting it back to a map position, so the
        // bubble sits above the marker icon.
        p.y -= 47;
        LatLng ll = mBaiduMap.getProjection().fromScreenLocation(p);
        InfoWindow infoWindow = new InfoWindow(textView, ll, 0);
        mBaiduMap.showInfoWindow(infoWindow);
    }
}
