// Stand-in for cn.refactor.lib.colordialog.ColorDialog (not served by any registry): a plain
// android Dialog with a coloured title bar, the content text and a negative and a positive button.
// A button is shown only once its listener is set; a click calls the listener only (callers
// dismiss). setAnimationEnable is accepted and ignored.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorDialog extends Dialog {
    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button negativeButton;
    private final Button positiveButton;

    public ColorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setPadding(32, 32, 32, 32);
        contentView = new TextView(context);
        contentView.setPadding(32, 32, 32, 32);
        contentView.setTextColor(Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public ColorDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    /**
     * In this stub the flag is dropped, and the dialog shows and hides with no animation; in the
     * library it turns the dialog's show and dismiss animation on or off.
     */
    public ColorDialog setAnimationEnable(boolean enable) {
        return this;
    }

    public ColorDialog setColor(int color) {
        titleView.setBackgroundColor(color);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(v -> {
            if (listener != null) listener.onClick(ColorDialog.this);
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(v -> {
            if (listener != null) listener.onClick(ColorDialog.this);
        });
        return this;
    }
}
