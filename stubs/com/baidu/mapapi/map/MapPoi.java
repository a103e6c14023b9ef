// Stand-in for Baidu's map point of interest (com.baidu.mapapi.map.MapPoi): the stand-in map has none.
package com.baidu.mapapi.map;

public class MapPoi {
}
