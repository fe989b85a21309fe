/*
 * A LinearLayout that, once setNoClick(true) is called, takes every touch event before its
 * children or itself can react to it.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EnableLinearLayout extends LinearLayout {
    boolean isNoClick = false;
    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as handled, so taps and scrolls inside are ignored; false
        // restores normal dispatch.
        if(isNoClick){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
