/*
 * Turns a BD-09 point into GCJ-02 in one formula: subtract fixed offsets, switch to polar form,
 * nudge the radius and angle by small sine and cosine terms, then convert back. Point is an
 * immutable longitude/latitude pair.
 */
package com.jalvadex.driver.utils;

/** Converts Baidu BD-09 coordinates to GCJ-02 (the coordinates AMap and Tencent maps use). */
public class GCJ02_BD09 {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static class Point {
        public final double lon;
        public final double lat;

        public Point(double lon, double lat) {
            this.lon = lon;
            this.lat = lat;
        }
    }

    public static Point bd09_To_Gcj02(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        // The radius is reduced by a term that depends on y. The angle on the next line is reduced
        // by a term that depends on x.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Longitude comes first, matching the Point constructor.
        return new Point(z * Math.cos(theta), z * Math.sin(theta));
    }
}
