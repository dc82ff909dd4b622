// Stand-in for the Baidu location SDK's BDLocationListener (a device that can't be had here): receives location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
