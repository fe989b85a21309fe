/*
 * Non-cancelable dialog showing a caller-supplied title, message and confirm-button label. Its
 * cancel and confirm buttons forward to a MessageListener through UpdateDialogCancelClick and
 * UpdateDialogConfirmClick. onCreate runs on the first show() and copies the title, content and
 * confirm fields into the views once. The setters must therefore be called before show(); later
 * calls only change the fields.
 */
package com.jalvadex.driver.utils;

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


    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    /**
     * Bound to bt_cancel, so it holds the cancel button.
     */
    @BindView(R.id.bt_cancel)
    Button mBtConfirm;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    String title;
    String content;
    String confirm;
    private final Context context;

    public String getTitle() {
        return title;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence); the value reaches
     * fee_title only if set before the first show().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Sets the confirm button's label, not the message text.
     */
    public void setContentConfirm(String content) {
        this.confirm = content;
    }

    public UpdateDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        ButterKnife.bind(this);
        // Back key and outside taps can't close it, and the click handlers here never dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_cancel).setOnClickListener(new UpdateDialogCancelClick(this));
        findViewById(R.id.bt_confirm).setOnClickListener(new UpdateDialogConfirmClick(this));
        ((TextView) findViewById(R.id.fee_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((Button) findViewById(R.id.bt_confirm)).setText(confirm);


    }

    public void setCancel() {

        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
    }

    /**
     * Needs mTvContent, bound in onCreate. The listener stays registered and runs before every
     * frame. Whenever the text lays out in two lines, it is replaced with R.string.kong followed
     * by content.
     */
    public void checkLines() {
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int count = mTvContent.getLineCount();
                if (count == 2) {
                    mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong) + content);
                    mTvContent.requestLayout();
                }
                return true;
            }
        });
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }

    MessageListener messageListener;

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }
}
