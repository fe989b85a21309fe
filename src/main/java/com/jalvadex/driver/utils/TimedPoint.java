/*
 * Holds a touch position with the time it was recorded, and gives the straight-line distance and
 * the speed between two such points.
 */
package com.jalvadex.driver.utils;

/** A touch point with the time (ms) it was recorded; the signature curves are built from these. */
public class TimedPoint {
    public float x;
    public float y;
    public long timestamp;

    public TimedPoint(float x, float y) {
        // Stamps the point with the wall clock at construction.
        this(x, y, System.currentTimeMillis());
    }

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    public float distanceTo(TimedPoint other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Speed in px/ms from the earlier point start to this one; 0 if no time passed. */
    public float velocityFrom(TimedPoint start) {
        long dt = timestamp - start.timestamp;
        // Points 30 px apart and 10 ms apart give 3 px/ms; an equal or later start timestamp gives
        // 0 instead of dividing by zero or a negative.
        return dt > 0 ? distanceTo(start) / dt : 0f;
    }
}
