// Stand-in for the Baidu map SDK's BaiduMap (a renderer that can't be had here): keeps status, my-location data and markers; markers are clickable views on the MapView placed around the status target.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private MapStatus status;
    private MyLocationData myLocationData;
    private boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Only kept here; this placeholder draws no location layer, unlike Baidu's map.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(new ImageView(view.getContext()), options);
        int size = (int) (32 * view.getResources().getDisplayMetrics().density);
        view.addView(marker.view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        marker.view.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        markers.add(marker);
        place(marker);
        return marker;
    }

    /**
     * Markers jump at once; nothing is animated here.
     */
    public void animateMapStatus(MapStatus status) {
        this.status = status;
        for (Marker m : markers) place(m);
    }

    public void clear() {
        for (Marker m : markers) view.removeView(m.view);
        markers.clear();
    }

    // Plain projection around the status target: pixels per degree as a 256-pixel world at the zoom level.
    private void place(Marker m) {
        if (status == null || status.target == null || m.position == null) return;
        double k = 256 * Math.pow(2, status.zoom) / 360 * view.getResources().getDisplayMetrics().density;
        m.view.setTranslationX((float) ((m.position.longitude - status.target.longitude) * k));
        m.view.setTranslationY((float) ((status.target.latitude - m.position.latitude) * k));
    }
}
