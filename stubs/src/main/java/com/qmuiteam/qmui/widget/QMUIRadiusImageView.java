// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; the served 2.x does not match the app's 1.x calls):
// QMUIRadiusImageView, used by the app only as an ImageView (view type and Glide target). The
// stand-in reads no qmui_* XML attributes and draws no border or rounded corners.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class QMUIRadiusImageView extends AppCompatImageView {
    public QMUIRadiusImageView(Context context) {
        super(context);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
