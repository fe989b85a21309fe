/*
 * Writes long messages to the info log in pieces of 200 characters each.
 */
package com.jalvadex.driver.utils;

import android.util.Log;

public class LargeUtils {
    public static void i(String tag,String msg){ //信息太长,分段打印
        // A 450-character message logs 0–199, then 200–399, then 400–449. Exactly 200 characters
        // are logged in one call.
        if (msg.length() > 200) {
            for (int i = 0; i < msg.length(); i += 200) {
                if (i + 200 < msg.length()) {
                    Log.i(tag, msg.substring(i, i + 200));
                } else {
                    //剩余部分
                    Log.i(tag, msg.substring(i, msg.length()));
                }
            }
        } else {
            Log.i(tag, msg);
        }
    }
}
