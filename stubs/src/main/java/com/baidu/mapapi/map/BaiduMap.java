// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): BaiduMap. It records the map status and the overlays added; nothing is rendered.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private MapStatus mapStatus;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * This stub returns nothing, unlike the Baidu SDK, where addOverlay returns the Overlay it
     * created.
     */
    public void addOverlay(OverlayOptions options) {
        if (options == null) return;
        overlays.add(options);
        view.invalidate();
    }

    /** Stand-in only: the overlays added so far, in order. */
    public List<OverlayOptions> getOverlays() {
        return new ArrayList<>(overlays);
    }
}
