// Stand-in for the Baidu map SDK's Marker (a renderer that can't be had here): a small image view on the placeholder map.
package com.baidu.mapapi.map;

import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final ImageView view;
    final LatLng position;
    private final int zIndex;

    Marker(ImageView view, MarkerOptions options) {
        this.view = view;
        position = options.position;
        zIndex = options.zIndex;
        setIcon(options.icon);
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon != null) view.setImageResource(icon.resId);
    }
}
