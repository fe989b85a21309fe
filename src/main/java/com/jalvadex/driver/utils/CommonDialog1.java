/*
 * Builds the dialog's views in code from values the setters store: an optional title row, an
 * optional radio list, then a confirm button and a cancel button. onCreate reads those values
 * once, so every setter must run before the first show(). Radio clicks write the picked text into
 * chosen, which getContent() returns. The two buttons forward to MessageListener.confirm() or
 * cancel().
 */
package com.jalvadex.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlelor.ntocc.R;

/**
 * Variant of CommonDialog used by AddDriverActivity: either a two-button photo prompt
 * (setUpLoad: confirm = first button, cancel = second button) or a single-choice list
 * (setContent + setList; getContent() gives the chosen item). Setters run before show().
 */
public class CommonDialog1 extends Dialog {

    /**
     * An empty title means onCreate adds no text row.
     */
    private String title = "";
    private String confirmText = "确定";
    private String cancelText = "取消";
    /**
     * Null means onCreate adds no radio list.
     */
    private String[] items;
    /**
     * Starts as the first item given to setList, and each radio click replaces it. It stays "" if
     * setList was never called or got no items.
     */
    private String chosen = "";
    /**
     * While null, clicks on either button do nothing.
     */
    private MessageListener messageListener;

    public CommonDialog1(Context context) {
        super(context, R.style.fee_dialog);
    }

    public CommonDialog1(Context context, boolean listMode) {
        this(context);
    }

    /**
     * The first label goes on the confirm button and the second on the cancel button. Both buttons
     * are always shown, in list mode as well.
     */
    public void setUpLoad(String camera, String photo) {
        confirmText = camera;
        cancelText = photo;
    }

    public void setContent(String content, boolean isTitle) {
        title = content;
    }

    /**
     * Preselects the first entry so getContent() has a value without a click. For example,
     * setList("A", "B") makes chosen "A", and onCreate checks the "A" button to match.
     */
    public void setList(String... list) {
        items = list;
        chosen = list.length > 0 ? list[0] : "";
    }

    public String getContent() {
        return chosen;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Runs once, when the dialog is first shown, so setter calls made after that do not change the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 32);
        if (title.length() > 0) {
            TextView tv = new TextView(c);
            tv.setText(title);
            root.addView(tv);
        }
        if (items != null) {
            RadioGroup group = new RadioGroup(c);
            for (int i = 0; i < items.length; i++) {
                final String item = items[i];
                RadioButton rb = new RadioButton(c);
                rb.setText(item);
                // Keeps the visible check in step with chosen, which setList set to item 0.
                rb.setChecked(i == 0);
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a click changes the choice, so callers read getContent() inside
                        // confirm(), after the user has picked.
                        chosen = item;
                    }
                });
                group.addView(rb);
            }
            root.addView(group);
        }
        // Confirm comes above cancel, in the order the views are added.
        root.addView(button(confirmText, true));
        root.addView(button(cancelText, false));
        setContentView(root);
    }

    /**
     * Neither button dismisses the dialog, so the listener has to do that itself.
     */
    private Button button(String text, final boolean confirm) {
        Button b = new Button(getContext());
        b.setText(text);
        // The fixed ids let other code find the buttons with findViewById.
        b.setId(confirm ? R.id.bt_confirm : R.id.bt_cancel);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageListener == null) return;
                if (confirm) messageListener.confirm();
                else messageListener.cancel();
            }
        });
        return b;
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }
}
