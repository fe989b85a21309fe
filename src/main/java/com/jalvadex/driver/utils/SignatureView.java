/*
 * Collects touch points into a sliding window of up to four. Each new point lets addPoint draw the
 * curve segment between the middle two into an off-screen bitmap, strokes, and onDraw only copies
 * that bitmap to the screen. Width comes from a smoothed velocity carried between segments in
 * lastVelocity and lastWidth. getSignatureBitmap draws the same bitmap over white, and clear()
 * drops it. markSigned reports the first mark after each clear.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad. Strokes are smoothed into cubic Bezier curves through the touch points, and the
 * pen gets thinner the faster it moves (between 2 dp and 5 dp).
 */
public class SignatureView extends View {

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    /**
     * Weight of the newest velocity in the running average. The previous average gets the
     * remaining 0.1.
     */
    private static final float VELOCITY_FILTER = 0.9f;
    /**
     * Never holds more than four points: addPoint removes the oldest after drawing.
     */
    private final List<TimedPoint> points = new ArrayList<>();
    private final Paint paint = new Paint();
    private float minWidth;
    private float maxWidth;
    private float lastVelocity;
    private float lastWidth;
    /**
     * Created lazily by ensureCanvas at the view's size. Null means nothing has been drawn since
     * the last clear.
     */
    private Bitmap strokes;
    private Canvas strokesCanvas;
    /**
     * true until the first dot or curve, and again after clear(). This decides when onSigned
     * fires.
     */
    private boolean empty = true;
    private OnSignedListener listener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Stored in pixels, so the dp setters below convert again with the same density.
        minWidth = 2 * density;
        maxWidth = 5 * density;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** Pen width limits in dp (2 and 5 unless set). */
    public void setMinWidth(float dp) { minWidth = dp * getResources().getDisplayMetrics().density; }

    public void setMaxWidth(float dp) { maxWidth = dp * getResources().getDisplayMetrics().density; }

    public boolean isEmpty() {
        return empty;
    }

    /** Wipes the signature and tells the listener. */
    public void clear() {
        points.clear();
        strokes = null;
        strokesCanvas = null;
        empty = true;
        invalidate();
        // onClear fires even if the pad was already empty.
        if (listener != null) listener.onClear();
    }

    /** The signature in black on a white background, the size of the view. */
    public Bitmap getSignatureBitmap() {
        // A new bitmap on each call, at least 1x1 even before layout. The view's own background is
        // not included, only white and the strokes.
        Bitmap result = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (strokes != null) canvas.drawBitmap(strokes, 0, 0, null);
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only an existing drawing is carried over, drawn at the origin of the new size, so
        // shrinking crops the right and bottom edges. Without a drawing, ensureCanvas later
        // creates the bitmap at the current size.
        if (strokes != null && w > 0 && h > 0) {
            Bitmap old = strokes;
            strokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            strokesCanvas = new Canvas(strokes);
            strokesCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the touch pass to other views.
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture in the middle of a stroke.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                points.clear();
                lastVelocity = 0;
                // Each stroke starts at the midpoint width, for example 3.5 dp with the default
                // limits.
                lastWidth = (minWidth + maxWidth) / 2;
                addPoint(new TimedPoint(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(new TimedPoint(x, y));
                break;
            case MotionEvent.ACTION_UP:
                // After a down and at most one move there are fewer than three points, so no curve
                // was drawn and lastWidth is still the midpoint; the dot's diameter is that width.
                if (points.size() < 3) {
                    // A tap, or too short a stroke for a curve: draw a dot.
                    ensureCanvas();
                    // FILL gives a solid dot. STROKE is restored straight after, because curves
                    // are drawn as points under the stroke style.
                    paint.setStyle(Paint.Style.FILL);
                    strokesCanvas.drawCircle(x, y, lastWidth / 2, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    markSigned();
                } else {
                    addPoint(new TimedPoint(x, y));
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Cancel and other actions are not handled: nothing is drawn and no redraw is
                // requested.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokes != null) canvas.drawBitmap(strokes, 0, 0, null);
    }

    private void addPoint(TimedPoint point) {
        points.add(point);
        // Four points are needed because each segment uses the points on both sides of it to place
        // its control points.
        if (points.size() < 4) return;
        TimedPoint[] first = controlPoints(points.get(0), points.get(1), points.get(2));
        TimedPoint[] second = controlPoints(points.get(1), points.get(2), points.get(3));
        // The segment runs from point 1 to point 2. It uses the control point after point 1
        // (first[1]) and the one before point 2 (second[0]), so neighbouring segments share
        // tangents.
        Bezier curve = new Bezier(points.get(1), first[1], second[0], points.get(2));
        float velocity = curve.endPoint.velocityFrom(curve.startPoint);
        velocity = VELOCITY_FILTER * velocity + (1 - VELOCITY_FILTER) * lastVelocity;
        // A faster pen draws thinner. For example, at density 2 (maxWidth 10 px, minWidth 4 px),
        // velocity 0 gives 10 px, velocity 1 gives 5 px, and velocity 3 gives 2.5 px, which is
        // clamped to 4 px.
        float width = Math.max(maxWidth / (velocity + 1), minWidth);
        drawCurve(curve, lastWidth, width);
        lastVelocity = velocity;
        lastWidth = width;
        // Sliding the window one point keeps each new point producing exactly one new segment.
        points.remove(0);
    }

    /** Control points on either side of s2 that make the curves through s1, s2, s3 join smoothly. */
    private static TimedPoint[] controlPoints(TimedPoint s1, TimedPoint s2, TimedPoint s3) {
        float m1x = (s1.x + s2.x) / 2, m1y = (s1.y + s2.y) / 2;
        float m2x = (s2.x + s3.x) / 2, m2y = (s2.y + s3.y) / 2;
        float l1 = s1.distanceTo(s2);
        float l2 = s2.distanceTo(s3);
        // k is the share of the second leg. For equal legs it is 0.5; for coincident points it is
        // 0 instead of dividing by zero.
        float k = (l1 + l2) == 0 ? 0 : l2 / (l1 + l2);
        float cmx = m2x + (m1x - m2x) * k;
        float cmy = m2y + (m1y - m2y) * k;
        // Shifts both midpoints so the point between them at ratio k lands on s2. For example, s1
        // (0,0), s2 (2,0), s3 (2,2) give midpoints (1,0) and (2,1), k 0.5, a shift of (0.5,-0.5),
        // and controls (1.5,-0.5) and (2.5,0.5).
        float tx = s2.x - cmx, ty = s2.y - cmy;
        return new TimedPoint[]{
                new TimedPoint(m1x + tx, m1y + ty, s2.timestamp),
                new TimedPoint(m2x + tx, m2y + ty, s2.timestamp)};
    }

    private void drawCurve(Bezier curve, float startWidth, float endWidth) {
        ensureCanvas();
        // About one dot per unit of curve length, so the dots overlap into a line. A zero-length
        // curve gives steps 0 and a single dot at t = 1.
        int steps = (int) Math.ceil(curve.length());
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 1f : (float) i / steps;
            float x = (float) curve.point(t, curve.startPoint.x, curve.control1.x, curve.control2.x, curve.endPoint.x);
            float y = (float) curve.point(t, curve.startPoint.y, curve.control1.y, curve.control2.y, curve.endPoint.y);
            // The cube of t keeps the width near startWidth for most of the segment and moves it
            // to endWidth near the end.
            paint.setStrokeWidth(startWidth + t * t * t * (endWidth - startWidth));
            strokesCanvas.drawPoint(x, y, paint);
        }
        markSigned();
    }

    private void ensureCanvas() {
        if (strokes == null) {
            strokes = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            strokesCanvas = new Canvas(strokes);
        }
    }

    /**
     * Fires onSigned only on the change from empty, so only the first mark after each clear
     * reports it.
     */
    private void markSigned() {
        if (empty) {
            empty = false;
            if (listener != null) listener.onSigned();
        }
    }
}
