/*
 * Shows a styled alert dialog with a title, a message and confirm and cancel buttons, filled from
 * text the caller sets before the dialog is first shown. onCreate inflates common_dialog_layout,
 * binds the views with ButterKnife and attaches a confirm listener and a cancel listener that each
 * receive this dialog. It then copies the stored strings into the views. When content is "1", the
 * CharSequence from setSpanContent is shown in place of the plain string. checkLines is a separate
 * step that adds a prefix to the message when it wraps to exactly two lines.
 */
package com.jalvadex.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlelor.ntocc.R;

public class CommonDialog extends AlertDialog {


    /**
     * Kept so checkLines can read R.string.kong from the application resources.
     */
    private final Context context;
    private String cancel;
    private String confirm;
    private String title;
    String content;
    MessageListener messageListener;
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    /**
     * Read only when content equals "1", both in onCreate and in checkLines.
     */
    private CharSequence span;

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

    public void setSpanContent(CharSequence span){
        this.span=span;
    }

    /**
     * Uses findViewById, so it works only after onCreate has set the content view; GONE also frees
     * the button's space in the row.
     */
    public void dissmissCancel(){
        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
    }

    /**
     * INVISIBLE hides the title but keeps its space, so the layout below does not shift up.
     */
    public void dissmissTitle(){
        findViewById(R.id.fee_title).setVisibility(View.INVISIBLE);
    }

    public void setCacel(String cancel) {
        this.cancel = cancel;
    }

    public void setYes(String confirm) {
        this.confirm = confirm;
    }

    /**
     * Every instance uses the R.style.fee_dialog theme; the text fields stay null until their
     * setters are called.
     */
    public CommonDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Binding runs after setContentView, because the annotated fields are found in the
        // inflated layout.
        ButterKnife.bind(this);
        findViewById(R.id.bt_confirm).setOnClickListener(new CommonDialogConfirmClickListener(this));
        findViewById(R.id.bt_cancel).setOnClickListener(new CommonDialogCancelClickListener(this));
        // content "1" means the spanned text set via setSpanContent is shown
            if(content.equals("1")){
                ((TextView)findViewById(R.id.tv_content)).setText(span);
            }else {
                ((TextView)findViewById(R.id.tv_content)).setText(content);
            }
        // A null or empty value leaves the layout's default text on that view; the same holds for
        // confirm and title below.
        if(!TextUtils.isEmpty(cancel)){
            ((TextView)findViewById(R.id.bt_cancel)).setText(cancel);
        }
        if(!TextUtils.isEmpty(confirm)){
            ((TextView)findViewById(R.id.bt_confirm)).setText(confirm);
        }
        if(!TextUtils.isEmpty(title)){
            ((TextView)findViewById(R.id.fee_title)).setText(title);
        }

    }

    /**
     * Call only after onCreate has bound mTvContent. The listener stays registered and runs on
     * every pre-draw pass.
     */
    public void checkLines() {
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The text is rebuilt from content each time, not appended, so repeated passes
                // still give R.string.kong followed by the message once.
                if (mTvContent.getLineCount() == 2) {
                    if ("1".equals(content)) {
                        mTvContent.setText(TextUtils.concat(context.getApplicationContext().getResources().getString(R.string.kong), span));
                    } else {
                        mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong)+ content);
                    }
                    mTvContent.requestLayout();

                }
                // Returning true lets the current frame draw instead of cancelling it.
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
