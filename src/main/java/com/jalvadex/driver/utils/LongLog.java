/*
 * Splits a string into consecutive 3000-character pieces and logs each one at info level under the
 * tag "LongLog".
 */
package com.jalvadex.driver.utils;

import android.util.Log;

/** Logs a long text (a whole server answer) in pieces, since logcat cuts single lines at about 4000 characters. */
public final class LongLog {
    private static final int PIECE = 3000;

    private LongLog() {
    }

    public static void i(String msg) {
        if (msg == null) return;
        // For example, a 7000-character text gives three lines of 3000, 3000 and 1000 characters.
        // An empty string logs nothing.
        for (int i = 0; i < msg.length(); i += PIECE) Log.i("LongLog", msg.substring(i, Math.min(msg.length(), i + PIECE)));
    }
}
