// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; the real one is
// native): PolylineOptions, a plain description of a polyline overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private int color = 0xFF000000;
    private List<LatLng> points = new ArrayList<>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public int getWidth() { return width; }
    public int getColor() { return color; }
    public List<LatLng> getPoints() { return points; }
}
