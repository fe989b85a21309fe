// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): BitmapDescriptor. It only records the drawable resource it was made from (nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
