/*
 * Holds a cubic Bézier curve between two timed points and measures it by sampling. point evaluates
 * one coordinate at parameter t, and length calls it for x and y at eleven t values.
 */
package com.jalvadex.driver.utils;

public class Bezier {
    public TimedPoint startPoint;
    public TimedPoint control2;
    public TimedPoint control1;
    public TimedPoint endPoint;

    public Bezier(TimedPoint startPoint, TimedPoint control1, TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;

        this.endPoint = endPoint;
    }
    // 该贝塞尔曲线的长度
    public float length() {
        // t runs 0, 0.1 … 1, and the ten straight chords between successive samples are summed,
        // which can undershoot the arc on sharp bends. Start (0,0), controls (0,0) and (10,0), end
        // (10,0) gives 10.
        int steps = 10;
        float length = 0;
        double px = 0.0, py = 0.0;
        for (int i = 0; i <= steps; i++) {
            float t = (float) i / steps;
            double cx =  point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            double cy =  point(t, startPoint.y, control1.y, control2.y, endPoint.y);
            if (i > 0) {
                double xdiff = cx - px;
                double ydiff = cy - py;
                length += Math.sqrt((xdiff * xdiff) + (ydiff * ydiff));
            }
            px = cx;
            py = cy;
        }
        return length;
    }
    /**

     * 最终的贝塞尔曲线计算公式：

     * B(t) = P0(1-t)^3 + 3P1t(1-t)^2 + 3P2t^2(1-t) + P3t^3 , (0≤t≤1)

     * */
    public double point(float t, float start, float c1, float c2, float end) {

        // Example: start 0, c1 0, c2 10, end 10 at t = 0.5 gives 0 + 0 + 3.75 + 1.25 = 5.
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t)
         + 3.0 * c1 * (1.0 - t) * (1.0 - t) * t
         + 3.0 * c2 * (1.0 - t) * t * t
        + end * t * t *t;
    }
}
