// Stand-in for the Baidu map SDK's MyLocationConfiguration (a renderer that can't be had here): its location mode.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}
