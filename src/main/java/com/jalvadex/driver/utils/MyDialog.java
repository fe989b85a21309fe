/*
 * Displays a themed alert dialog with a content text and confirm and cancel buttons, and forwards
 * each button press to a MessageListener through MyDialogConfirmListener and
 * MyDialogCancelListener. Call setContent before the first show(), because onCreate copies it into
 * the view once. Call setMessageListener before any button is pressed. Call checkLines only after
 * onCreate has bound the views.
 */
package com.jalvadex.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlelor.ntocc.R;

public class MyDialog extends AlertDialog {
    private final Context context;
    /**
     * Filled by ButterKnife.bind in onCreate, so these fields stay null until the dialog is first
     * shown.
     */
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    String title;
    String content;
    MessageListener messageListener;

    public String getTitle()
    {
        return title;
    }

    /**
     * Overloads the platform setTitle(CharSequence), so a String argument lands here and is only
     * stored in the field; the platform method is not called.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }


    public MyDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_layout);
        ButterKnife.bind(this);
        // A back press or outside touch can close the dialog without calling
        // messageListener.cancel.
        setCancelable(true);
        findViewById(R.id.bt_confirm).setOnClickListener(new MyDialogConfirmListener(this));
        findViewById(R.id.bt_cancel).setOnClickListener(new MyDialogCancelListener(this));
        ((TextView) findViewById(R.id.tv_content)).setText(content);
    }

    public void checkLines() {
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed, so this check runs before every draw, and each
                // call to checkLines adds another one. The text is rebuilt from content, so the
                // prefix does not stack: content "abc" gives the kong string plus "abc" every
                // time.
                if (mTvContent.getLineCount() == 2) {
                    mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong) + content);
                    mTvContent.requestLayout();
                }
                return true;
            }
        });
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }
}
