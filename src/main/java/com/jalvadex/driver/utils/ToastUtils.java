/*
 * Shows short toasts through the application instance, so callers need no activity; the
 * network-failure helper reuses the general method with one fixed message.
 */
package com.jalvadex.driver.utils;

import android.widget.Toast;

import com.jalvadex.driver.App;

/** Short toasts that need no caller context (they use the application). */
public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showBrokeNetwork() {
        showToast("网络连接失败，请检查网络");
    }
}
