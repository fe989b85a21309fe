// Stand-in for Android-PickerView's TimePickerView (3.x Builder and 4.x builder style; not served by
// any registry). Shown as a plain android Dialog: a bar with the cancel and submit texts above an
// android DatePicker (callers only ever show year/month/day; setType, setLabel and isCenterLabel
// are accepted and ignored). Submit dismisses and calls onTimeSelect(date, null) with the picked
// day and the time of day of the date given to setDate (now if none); cancel only dismisses.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;


public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean center) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener == null ? null : listener::onTimeSelect, cancelText, submitText, 0, 0);
        }
    }

    private final Dialog dialog;
    private final DatePicker picker;
    private final TextView cancel;
    private final TextView submit;
    private final Calendar date = Calendar.getInstance();

    /** Used by both builders; a colour of 0 keeps the default. */
    public TimePickerView(Context context, final com.bigkoo.pickerview.listener.OnTimeSelectListener listener,
                          String cancelText, String submitText, int cancelColor, int submitColor) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setPadding(32, 24, 32, 24);
        submit = new TextView(context);
        submit.setText(submitText);
        submit.setPadding(32, 24, 32, 24);
        if (cancelColor != 0) cancel.setTextColor(cancelColor);
        if (submitColor != 0) submit.setTextColor(submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(-2, -2));
        picker = new DatePicker(context);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(picker, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(date.getTime(), null);
        });
        setDate(date);
    }

    public void setDate(Calendar calendar) {
        if (calendar != null) date.setTimeInMillis(calendar.getTimeInMillis());
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
