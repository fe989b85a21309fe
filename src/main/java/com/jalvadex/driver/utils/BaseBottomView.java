/*
 * The constructor sets the style, bottom gravity, slide animation and tap-outside cancelling; each
 * setContentView then resets the window to full width and wrapped height. setScreenHeight and
 * setHeight change only the height, so call them after the content is set, or the next
 * setContentView puts it back to WRAP_CONTENT.
 */
package com.jalvadex.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenlelor.ntocc.R;

/**
 * A dialog that slides up from the bottom of the screen and spans its full width.
 * The layout given to the constructor (or to setContentView/setView) is installed at once,
 * so findViewById works before show().
 */
public class BaseBottomView extends Dialog {

    public BaseBottomView(Context context) {
        super(context, R.style.dialog_bottom_full);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Bottom_Top_Top_Bottom);
        }
        // Cancelling by an outside tap also dismisses the dialog, so the dismiss listener runs
        // then too.
        setCanceledOnTouchOutside(true);
    }

    public BaseBottomView(Context context, int layoutRes) {
        this(context);
        setContentView(layoutRes);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView so the layout is in place before the window size is
        // fixed; WRAP_CONTENT makes the sheet as tall as its content.
        setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseBottomView setView(View view) {
        setContentView(view);
        return this;
    }

    /** Makes the sheet as tall as the screen. */
    public void setScreenHeight() {
        setWindowHeight(getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /** Sets the sheet height in dp. */
    public void setHeight(int heightDp) {
        // Converts dp to pixels by display density and truncates, e.g. 300 dp at density 2.75
        // gives 825 px.
        setWindowHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                getContext().getResources().getDisplayMetrics()));
    }

    /** The listener receives this dialog when it is dismissed. */
    public void setOnDismissListener(final com.bigkoo.alertview.OnDismissListener listener) {
        // A null listener clears the callback; otherwise the wrapper drops the DialogInterface it
        // gets and passes this dialog instead.
        super.setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(BaseBottomView.this);
            }
        });
    }

    private void setWindowHeight(int height) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is forced to MATCH_PARENT on every call, so a height change never narrows the
        // sheet.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
    }
}
