// Stand-in for SmartRefreshLayout of the SmartRefreshLayout library (com.scwang.smartrefresh, not served
// by any registry): a plain FrameLayout around the list; the app only switches load-more on and off.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // Only stored; no load-more footer or pull gesture acts on it here.
        enableLoadMore = enabled;
        return this;
    }
}
