// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): MapStatusUpdate, a wrapper around the new MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
