/*
 * Two static helpers: one opens the phone dialer for a number, the other converts sp to rounded
 * pixels with the display metrics.
 */
package com.jalvadex.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

public class PhoneUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void CallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. A null phone
        // opens the dialer with an empty number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // Starting an activity from a non-Activity context needs a new task; without this flag
        // startActivity fails.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Converts sp to whole pixels. */
    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 14 sp at scale 2.75
        // is 38.5, which becomes 39.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
