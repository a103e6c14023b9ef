// Stand-in for Baidu's map start options (com.baidu.mapapi.map.BaiduMapOptions).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
