// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (a renderer that can't be had here): the update is the new status itself.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
