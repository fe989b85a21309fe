/*
 * Adds no behaviour: each constructor passes straight to MarqueTextView, so both class names can
 * appear in layouts.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.util.AttributeSet;

/** The same marquee TextView under the second spelling that NewTaskFragment uses. */
public class MarqueeTextView extends MarqueTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
