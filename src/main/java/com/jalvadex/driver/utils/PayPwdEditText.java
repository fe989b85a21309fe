/*
 * Keeps the typed digits in a hidden EditText and mirrors its length into a row of TextView boxes
 * through a TextWatcher. initStyle builds the boxes and caps the EditText at the box count; until
 * it runs there are no boxes and the finish listener never fires. clearText empties the EditText,
 * and the watcher then blanks every box.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Payment-password input: a row of boxes, one per digit, each showing a dot once its digit is
 * typed. An invisible EditText under the boxes takes the keyboard input. When every box is filled,
 * the OnTextFinishListener gets the digits.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private final EditText editText;
    private final LinearLayout boxes;
    /**
     * Starts empty rather than null, so the watcher can loop over it before initStyle runs.
     */
    private TextView[] boxViews = new TextView[0];
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setBackground(null);
        // Color 0 is fully transparent, so the digits typed into the EditText are never visible.
        editText.setTextColor(0);
        editText.setCursorVisible(false);
        // Blocks the long-press menu, so text cannot be pasted in.
        editText.setLongClickable(false);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The boxes are not clickable, so taps fall through to the EditText and open the keyboard.
        boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the EditText, so the boxes are drawn on top of it.
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxViews.length; i++) {
                    // Box i shows a dot when at least i+1 digits are typed. For example, 3 digits
                    // with 6 boxes show dots in boxes 0 to 2 and blank the rest.
                    boxViews[i].setText(i < s.length() ? "●" : "");
                }
                // Fires each time the text reaches full length, so deleting a digit and typing it
                // again calls onFinish again. The length filter stops the text from ever going
                // past the box count.
                if (boxViews.length > 0 && s.length() == boxViews.length && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * Builds count boxes with the given background drawable; a shape drawable also gets a border of
     * borderWidth dp in borderColorRes. Dots are drawn in textColorRes at textSize sp.
     */
    public void initStyle(int bgDrawableRes, int count, float borderWidth, int borderColorRes,
                          int textColorRes, int textSize) {
        // Clears the text before boxViews is replaced, so the watcher blanks the old boxes and
        // never meets the array of nulls created below.
        editText.setText("");
        // The cap equals count, so a full entry is always exactly one digit per box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        boxes.removeAllViews();
        boxViews = new TextView[count];
        int gap = dp(8);
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getContext().getColor(textColorRes));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            Drawable bg = getContext().getDrawable(bgDrawableRes);
            if (bg != null) {
                // mutate() gives each box its own drawable state, so setting one box's stroke does
                // not change the others that share the resource.
                bg = bg.mutate();
                if (bg instanceof GradientDrawable) {
                    ((GradientDrawable) bg).setStroke(Math.max(1, dp(borderWidth)), getContext().getColor(borderColorRes));
                }
                box.setBackground(bg);
            }
            // Width 0 with weight 1 gives all boxes equal width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // The gap goes only between boxes: 6 boxes get 5 gaps of 8 dp.
            if (i > 0) lp.leftMargin = gap;
            boxes.addView(box, lp);
            boxViews[i] = box;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    /** Empties every box. */
    public void clearText() {
        // Goes through the EditText, so the watcher blanks the boxes. The empty text is not full
        // length, so onFinish is not called.
        editText.setText("");
    }

    private int dp(float value) {
        // Truncates instead of rounding. For example, 8 dp at density 2.75 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
