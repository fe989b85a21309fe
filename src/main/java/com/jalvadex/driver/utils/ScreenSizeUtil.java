/*
 * Scales between dp and px by the display density, with +0.5 to round.
 */
package com.jalvadex.driver.utils;

import android.content.Context;

/** dp/px conversion with the display density. */
public class ScreenSizeUtil {
    public static int Dp2Px(Context context, float dp) {
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28. For negative input the
        // cast truncates toward zero instead of rounding.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
