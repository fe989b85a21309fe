// Stand-in for QMUI Android 1.x (com.qmuiteam:qmui; the served 2.x does not match the app's 1.x calls):
// QMUIDialog with MessageDialogBuilder (title, message, text actions), a Dialog built in code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** As in QMUI, the label is the string resource strResId (an unknown id throws Resources.NotFoundException). */
        public MessageDialogBuilder addAction(int strResId, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(context.getResources().getString(strResId), listener));
            return this;
        }

        public QMUIDialog create(int style) {
            // The style is passed on only as the Dialog theme; the views below take no sizes or
            // colours from it, while QMUI reads its dialog attributes from that theme.
            final QMUIDialog dialog = new QMUIDialog(context, style);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            if (title != null && title.length() > 0) {
                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(tv);
            }
            if (message != null && message.length() > 0) {
                TextView tv = new TextView(context);
                tv.setText(message);
                tv.setTextColor(Color.DKGRAY);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                root.addView(tv);
            }
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final QMUIDialogAction action = actions.get(i);
                TextView button = new TextView(context);
                button.setText(action.getText());
                button.setTextColor(0xFF3B7CFF);
                button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.getListener() != null) action.getListener().onClick(dialog, index);
                    }
                });
                bar.addView(button);
            }
            root.addView(bar);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
