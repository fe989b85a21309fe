// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): OverlayOptions, base of the overlay descriptions passed to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
