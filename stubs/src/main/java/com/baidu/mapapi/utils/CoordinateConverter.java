// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): CoordinateConverter. convert() returns the source coordinate unchanged: the real
// GPS/GCJ-02 -> BD-09 offset is NOT reproduced.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType { GPS, COMMON, BD09LL, BD09MC }

    private CoordType from = CoordType.COMMON;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** The coordinate given to coord(...) (a new LatLng), or null if none was given. */
    public LatLng convert() {
        if (coord == null) return null;
        return new LatLng(coord.latitude, coord.longitude);
    }
}
