/*
 * Makes the back key need two presses within INTERVAL_MS to finish the activity: the first press
 * shows a toast and records its time, and a second press inside the window finishes.
 */
package com.jalvadex.driver.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/** Back must be pressed twice within two seconds to leave the activity. */
public class DoubleClickExitHelper {

    private static final long INTERVAL_MS = 2000;
    private final Activity activity;
    /**
     * Starts at 0, so the first press is always far outside the window and only shows the toast.
     */
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    /** Handles the back key (returns true); any other key is left to the caller (false). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        long now = System.currentTimeMillis();
        // For example, presses at t and t+1500 finish the activity. A second press at t+2500 shows
        // the toast again and restarts the window from that press.
        if (now - lastBackTime < INTERVAL_MS) {
            activity.finish();
        } else {
            lastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        // The back key is consumed in both branches, so the default back handling never runs.
        return true;
    }
}
