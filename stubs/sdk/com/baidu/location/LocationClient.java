// Stand-in for the Baidu location SDK's LocationClient (a device that can't be had here): start() reports the platform LocationManager's last known location, or else the first fix that arrives.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = fix -> {
        stop();
        report(fix);
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, while Baidu's client applies it, such as its scan span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last == null) {
                for (String provider : lm.getProviders(true)) lm.requestLocationUpdates(provider, 0, 0, updates);
                return;
            }
        } catch (SecurityException e) {
            return;
        }
        report(last);
    }

    // Ends the listening that start() began when no fix was known.
    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private void report(Location fix) {
        BDLocation location = new BDLocation(fix);
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }
}
