// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): BitmapDescriptorFactory.fromResource, recording the resource id without decoding it.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
