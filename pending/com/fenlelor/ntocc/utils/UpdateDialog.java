/*
 * Shows a non-cancelable update prompt whose title, body text and one button label come from
 * fields the caller sets before the dialog is shown, because onCreate copies them into the views
 * only once. Button clicks are forwarded to a MessageListener, which has to be registered through
 * setMessageListener before the user can tap. setCancel and checkLines work on the inflated views,
 * so they need onCreate to have run first.
 */
package com.fenlelor.ntocc.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlelor.ntocc.R;

public class UpdateDialog extends AlertDialog {

    String content;
    /**
     * Holds the label that onCreate puts on bt_cancel, not on bt_confirm.
     */
    String confirm;
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    String title;

    private MessageListener messageListener;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentConfirm(String confirm) {
        this.confirm = confirm;
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }


    private final Context context;

    public UpdateDialog(Context context) {
        // The window's look comes from the fee_dialog style rather than the default alert theme.
        super(context, R.style.fee_dialog);
        this.context = context;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        ButterKnife.bind(this);


        // These two calls keep back presses and outside taps from closing the dialog, so the
        // listener-driven buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.cancel();
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.confirm();
            }
        });
        ((TextView) findViewById(R.id.fee_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((Button)findViewById(R.id.bt_cancel)).setText(confirm);


    }

    /**
     * Removes bt_confirm from the layout entirely, leaving bt_cancel as the single button; it
     * looks the view up in the layout set by onCreate.
     */
    public void setCancel() {
        findViewById(R.id.bt_confirm).setVisibility(View.GONE);
    }

    // When the content wraps to two lines, prefix it with the padding string
    public void checkLines() {
        // mTvContent is bound by ButterKnife in onCreate, so this must be called after the dialog
        // has been created.
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mTvContent.getLineCount() == 2) {
                    mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong) + content);
                    mTvContent.requestLayout();
                }
                // Returning true lets each frame draw; the listener is never removed, so this
                // check runs again before every draw.
                return true;
            }
        });
    }

    /**
     * Store the listener before showing the dialog, since both click handlers call it without
     * checking for null.
     */
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }
}
