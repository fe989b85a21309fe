// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; the served 2.x does not match the app's 1.x calls):
// QMUIDisplayHelper, only dp2px, computed from the display density.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    public static int dp2px(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
