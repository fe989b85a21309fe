/*
 * Builds the whole dialog in code: a vertical root stacks the panel with title and message, a
 * one-pixel divider and the button, and is fixed at 280 dp wide. The panel's top corners and the
 * button's bottom corners share one 8 dp radius, so together they look like a single rounded card.
 * The animation flag is read in onStart, so set it before show().
 */
package com.jalvadex.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A rounded dialog in the middle of the screen: a coloured panel with title and message, and one
 * button under it. Setters return the dialog so calls can be chained.
 */
public class CenterColorDialog extends Dialog {

    public interface OnNegativeListener {
        void onClick(CenterColorDialog dialog);
    }

    private final LinearLayout root;
    private final LinearLayout panel;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView negativeView;
    private boolean animationEnable;

    public CenterColorDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature once content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A transparent window lets the rounded corners show instead of the default dialog frame.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int pad = dp(20);
        float radius = dp(8);

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(Color.WHITE);
        // Radii are x/y pairs for top-left, top-right, bottom-right, bottom-left, so only the top
        // corners are rounded.
        panelBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        panel.setBackground(panelBg);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // Hidden until setTitle gets non-empty text, so a message-only dialog has no blank gap
        // above it.
        titleView.setVisibility(View.GONE);
        panel.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setLineSpacing(dp(4), 1f);
        contentView.setPadding(0, dp(12), 0, 0);
        panel.addView(contentView);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);

        negativeView = new TextView(context);
        negativeView.setGravity(Gravity.CENTER);
        negativeView.setTextColor(0xFF1E88E5);
        negativeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(Color.WHITE);
        // Only the last four values are non-zero, rounding just the bottom corners to meet the
        // panel's top ones.
        buttonBg.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        negativeView.setBackground(buttonBg);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(panel);
        // Height 1 is in pixels, not dp, so the divider is one pixel on every density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(negativeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so the window title stays unset and the text goes only to the
        // panel's own view.
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CenterColorDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    /** Background colour of the panel holding title and message. */
    public CenterColorDialog setColor(int color) {
        ((GradientDrawable) panel.getBackground()).setColor(color);
        return this;
    }

    /** Whether the dialog zooms and fades in when shown. */
    public CenterColorDialog setAnimationEnable(boolean enable) {
        animationEnable = enable;
        return this;
    }

    /** Sets the button's text; a click hands this dialog to the listener (which decides whether to dismiss). */
    public CenterColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the button inert; each call replaces the earlier click
                // handler.
                if (listener != null) listener.onClick(CenterColorDialog.this);
            }
        });
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show(), so each appearance replays it: the root starts at 80% size
        // and transparent, then reaches full size and opacity in 200 ms.
        if (animationEnable) {
            root.setScaleX(0.8f);
            root.setScaleY(0.8f);
            root.setAlpha(0f);
            root.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
    }

    private int dp(float value) {
        // Converts by display density and truncates, e.g. dp(20) at density 2.75 gives 55 and
        // dp(8) gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
