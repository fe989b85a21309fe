/*
 * Shows a non-cancelable consent dialog whose body is a fixed sentence with two clickable blue
 * ranges, each opening a web page in NewWebActivity. Title, cancel and confirm labels set before
 * the dialog is created replace the layout's defaults in onCreate. The confirm and cancel buttons
 * are wired to ConfirmClickListener and CancelClickListener, each given this dialog. checkLines
 * can later rewrite the body text when it wraps to exactly two lines.
 */
package com.jalvadex.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.jalvadex.driver.activity.NewWebActivity;

/*
再次提示弹窗
 **/
public class AgainTipDialog extends AlertDialog {

    /**
     * Used to start NewWebActivity from the link spans and to read a string resource in
     * checkLines.
     */
    private final Context context;


    /**
     * Filled by ButterKnife.bind in onCreate, so these stay null until the dialog has been
     * created.
     */
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.fee_title)
    TextView mFeeTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    /**
     * Only read by checkLines, which prepends a resource string to it.
     */
    String content;

    private String title;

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

    public void setSpanContent(CharSequence span) {

        this.span = span;
    }

    /**
     * GONE removes the cancel button from layout, while dissmissTitle uses INVISIBLE and keeps the
     * title's space; both need the content view, so call them after onCreate.
     */
    public void dissmissCancel() {
        findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    public void dissmissTitle() {
        findViewById(R.id.confirm_message).setVisibility(View.INVISIBLE);
    }

    private String cancel;

    /**
     * Cancel and confirm labels are applied only in onCreate, so set them before the first show; a
     * null or empty value keeps the layout's text.
     */
    public void setCacel(String cancel) {
        this.cancel = cancel;
    }

    public void setYes(String confirm) {
        this.confirm = confirm;
    }

    private String confirm;

    public AgainTipDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls below, or they
        // find no views.
        setContentView(R.layout.popotip_dialog_layout);

        ButterKnife.bind(this);
        // Back presses cannot close the dialog, leaving the buttons as the way out.
        setCancelable(false);


        findViewById(R.id.bt_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));

        ((TextView) findViewById(R.id.tv_content)).setText(getClickableSpan());
        ((TextView) findViewById(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());

        if (!TextUtils.isEmpty(cancel)) {
            ((TextView) findViewById(R.id.cancel)).setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            ((TextView) findViewById(R.id.bt_confirm)).setText(confirm);
        }

        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.confirm_message)).setText(title);
        }
    }

    /**
     * Registers a pre-draw listener that stays attached and returns true so drawing proceeds.
     * Whenever the body measures exactly two lines, it sets the text to the kong string plus
     * content, which drops the clickable spans. It needs mTvContent bound, so call it after
     * onCreate.
     */
    public void checkLines() {
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (mTvContent.getLineCount() == 2) {
                            mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong) + content);
                            mTvContent.requestLayout();
                        }
                        return true;
                    }
                });
    }


    /**
     * Callback pair stored through setMessageListener in the package-visible messageListener
     * field.
     */
    public interface MessageListener {
        void confirm();

        void cancel();
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    MessageListener messageListener;

    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString("为保证您正常、安全的使用运多多APP，您需要阅读并同意我们的《用户协议》和《隐私政策》，如果不同意，运多多APP则无法正常运行！");
        // The offsets index the fixed sentence, so 30 to 36 covers the six characters of the first
        // bracketed title, brackets included, and 37 to 43 the second. Editing the text means
        // recomputing both.
        int start = 30;
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(context, NewWebActivity.class);
                intent2.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyhxy.html");
                intent2.putExtra("title", "APP用户注册协议");
                context.startActivity(intent2);
            }
        }, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start2 = 37;
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent3 = new Intent(context, NewWebActivity.class);
                intent3.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyszc.html");
                intent3.putExtra("title", "APP用户隐私政策");
                context.startActivity(intent3);
            }
        }, start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文本颜色
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), start2, start2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Returned span text only responds to taps because onCreate also sets LinkMovementMethod
        // on the view.
        return spanableInfo;
    }
}
