// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): MapStatusUpdateFactory.newMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
