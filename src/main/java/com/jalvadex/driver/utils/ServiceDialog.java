/*
 * Shows a non-cancelable agreement dialog whose body is a fixed paragraph with one range colored
 * blue. onCreate binds the views and attaches three handlers that each hold this dialog. Cancel
 * and confirm forward to the MessageListener, and a tap on the body text opens WebActivity.
 * onCreate runs on the first show(), so setCancel and checkLines only work after that.
 */
package com.jalvadex.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlelor.ntocc.R;

/**
 * 服务协议对话框
 */
public class ServiceDialog extends AlertDialog {


    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @BindView(R.id.bt_cancel)
    Button mBtConfirm;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    String title;
    String content;
    /**
     * Read by the agreement click handler to start WebActivity and by checkLines to reach
     * resources.
     */
    final Context context;

    public String getTitle() {
        return title;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence); it only stores the
     * field, which this class never displays.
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


    public ServiceDialog(Context context) {
        super(context, R.style.fee_dialog);

        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_dialog_layout);
        ButterKnife.bind(this);
        // Neither the back key nor an outside tap closes the dialog, and the click handlers here
        // never dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_cancel).setOnClickListener(new ServiceDialogCancelClick(this));
        findViewById(R.id.bt_confirm).setOnClickListener(new ServiceDialogConfirmClick(this));
        // The blue span below uses fixed character offsets into this literal, so any edit before
        // or inside the bracketed title means moving them. The click listener set after it covers
        // the whole TextView, not just the colored range.
        SpannableString span = new SpannableString("    感谢您信任并使用运多多！请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用运多多相关产品或服务。点击同意即代表您已阅读并同意《承运人用户使用协议和隐私政策》。如果您不同意，将可能影响使用运多多的产品和服务。我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。");

        // 高亮《承运人用户使用协议和隐私政策》
        span.setSpan(new ForegroundColorSpan(Color.BLUE), 74, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_content)).setText(span);
        ((TextView) findViewById(R.id.tv_content)).setOnClickListener(new ServiceDialogAgreementClick(this));


    }

    public void setCancel() {

        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
    }

    /**
     * mTvContent is bound in onCreate. The pre-draw listener is never removed, so it runs before
     * every frame. Whenever the text lays out in exactly two lines, it replaces the text with
     * R.string.kong followed by content. Returning true lets the frame draw.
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
