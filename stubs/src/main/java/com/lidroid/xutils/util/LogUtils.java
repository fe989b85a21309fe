// Stand-in for xUtils 2.x LogUtils (not served by any registry): d(String) goes to android.util.Log.d.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        // The tag is always "LogUtils" and nothing is filtered, whereas xUtils builds the tag from
        // the calling class and method and checks its allowD flag.
        Log.d("LogUtils", String.valueOf(content));
    }
}
