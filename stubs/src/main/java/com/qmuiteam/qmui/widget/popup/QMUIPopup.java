// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; 2.x has a different QMUIPopup constructor):
// QMUIPopup(Context, int), a PopupWindow shown below (or above) its anchor, horizontally centred on it.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    private int preferredDirection;
    private int offsetYWhenBottom;

    public QMUIPopup(Context context, int preferredDirection) {
        super(context);
        this.preferredDirection = preferredDirection;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(bg);
    }

    public void setPreferredDirection(int preferredDirection) {
        this.preferredDirection = preferredDirection;
    }

    public void setPositionOffsetYWhenBottom(int offsetYWhenBottom) {
        this.offsetYWhenBottom = offsetYWhenBottom;
    }

    public void show(View anchor) {
        View content = getContentView();
        int w = 0;
        int h = 0;
        if (content != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            content.measure(spec, spec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x = Math.max(0, loc[0] + (anchor.getWidth() - w) / 2);
        // Only DIRECTION_TOP goes above the anchor; NONE and BOTTOM both go below it, and no side
        // is swapped when the popup would not fit, unlike QMUI, which picks the side with room.
        int y = preferredDirection == DIRECTION_TOP
                ? loc[1] - h
                : loc[1] + anchor.getHeight() + offsetYWhenBottom;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, Math.max(0, y));
    }
}
