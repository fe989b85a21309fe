/*
 * Static helpers for showing toasts. ToastShort delegates to ToastCenter, which shows a centered
 * custom-layout toast and cancels it 1500 ms later from a Timer thread. Both ToastLong overloads
 * share one static Toast, cancelling the previous one before showing a new long toast. ToastCenter
 * keeps its toast local, so it never touches the shared one.
 */
package com.jalvadex.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlelor.ntocc.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {

    /**
     * Last toast shown by ToastLong; null until the first call.
     */
    public  static Toast toast;

    /**
     * 显示在中间，不抢占焦点
     */
    public static void ToastShort(Context activity, String tip) {
        ToastCenter(activity, tip);
    }


    public static void ToastShortErr(Context activity, String tip) {
    }


    /**
     * 显示在中间.不占焦点
     */
    public static void ToastCenter(Context context, String tip) {
        // Any exception while inflating or showing is printed and swallowed, so callers never see
        // a failure.
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
            TextView text = view.findViewById(R.id.tvTextToast);
            text.setText(tip);
            Toast toast = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.show();
            try {
                // Each call starts its own Timer. After 1500 ms the task hides this call's toast
                // and then cancels itself.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            toast.cancel();
                            cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void ToastLong(Activity activity, String tip) {
        if (activity == null) {
            return;
        }

        // Cancelling first means a quick second call replaces the visible long toast instead of
        // waiting behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, tip, Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * Same body as the Activity overload; which one runs depends on the argument's static type.
     */
    public static void ToastLong(Context activity, String tip) {
        if (activity == null) {
            return;
        }

        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(activity, tip, Toast.LENGTH_LONG);
        toast.show();

    }

}
