/*
 * Sets up a TextView as a single line with marquee ellipsizing and no repeat limit, then overrides
 * isFocused. The marquee starts without the view ever taking focus.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** Single-line TextView whose text keeps scrolling (marquee) because it always reports focus. */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's normal TextView look, which a 0 default style
        // would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 means the marquee repeats forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Every instance reports focus, so every one on screen scrolls at once, whatever the real
        // focus is.
        return true;
    }
}
