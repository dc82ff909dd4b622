// Stand-in for the Baidu map SDK's MarkerOptions (a renderer that can't be had here): position, icon and z-index of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    public enum MarkerAnimateType { drop }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    // The placeholder map draws no animation.
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }
}
