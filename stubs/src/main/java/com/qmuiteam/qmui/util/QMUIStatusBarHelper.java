// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; the served 2.x does not match the app's 1.x calls):
// QMUIStatusBarHelper, only translucent(Activity) and setStatusBarLightMode(Activity), done with the
// framework window flags (no vendor-specific MIUI/Flyme handling).
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class QMUIStatusBarHelper {
    /** Lays the content out under a transparent status bar. */
    public static void translucent(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons on a light background; returns whether the mode was set. */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null) return false;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Always true here, whatever the device or API level; QMUI returns false where it cannot
        // switch the status bar icons to dark.
        return true;
    }
}
