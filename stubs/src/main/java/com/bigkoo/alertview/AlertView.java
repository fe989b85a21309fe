// Stand-in for com.bigkoo.alertview.AlertView (not served by any registry), shown as a plain
// android Dialog: title, message, one TextView per destructive then other item, and the cancel
// item. As in the real library, a click dismisses the view and calls the listener with this
// AlertView and the position: cancel is -1, the items count from 0 (destructive first, then others).
// Both styles look the same here.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final LinearLayout root;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null) addText(title, -2, Color.BLACK);
        if (msg != null) addText(msg, -2, Color.DKGRAY);
        int position = 0;
        if (destructive != null) for (String s : destructive) addText(s, position++, Color.RED);
        if (others != null) for (String s : others) addText(s, position++, Color.BLUE);
        if (cancel != null) addText(cancel, -1, Color.BLUE);
        dialog.setContentView(root);
    }

    /** position -2: not clickable (title, message). */
    private void addText(String text, final int position, int color) {
        TextView tv = new TextView(dialog.getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 32, 0, 32);
        if (position != -2) tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onItemClick(AlertView.this, position);
        });
        root.addView(tv, new LinearLayout.LayoutParams(-1, -2));
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
