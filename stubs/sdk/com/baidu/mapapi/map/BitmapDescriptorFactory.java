// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (a renderer that can't be had here): icons from drawable resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
