/*
 * Sets an activity's first content child to the window's visible height whenever a layout pass
 * shows that height moved by more than a given pixel threshold, as when the soft keyboard opens or
 * closes. The static entry point keeps no reference to the instance; the layout listener it
 * registers is what holds it.
 */
package com.jalvadex.driver.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard: when the visible height changes by more than
 * threshold pixels, the content view's height is set to the visible height.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final int threshold;
    /**
     * Zero until the first layout pass, so that pass only records a baseline.
     */
    private int lastHeight;

    public static void assistActivity(Activity activity, int threshold) {
        new SoftHideKeyBoardUtil(activity, threshold);
    }

    private SoftHideKeyBoardUtil(Activity activity, int threshold) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        this.content = frame.getChildAt(0);
        this.threshold = threshold;
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
        }
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int visible = r.bottom - r.top;
        // With threshold 200, a change from 1800 to 1100 (difference 700) resizes the view, while
        // 1800 to 1750 does not.
        if (lastHeight != 0 && Math.abs(visible - lastHeight) > threshold) {
            content.getLayoutParams().height = visible;
            content.requestLayout();
        }
        // Recorded on every pass, so each comparison is against the previous pass rather than the
        // first.
        lastHeight = visible;
    }
}
