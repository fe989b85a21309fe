/*
 * Shows a non-cancelable prompt with a fixed text in which two ranges open NewWebActivity pages,
 * plus confirm and cancel buttons whose presses PopTipConfirmListener and PopTipCancelListener
 * forward to the MessageListener. Button labels and the title come from setters and are applied in
 * onCreate, so set them before the first show(). dissmissCancel, dissmissTitle and checkLines need
 * the inflated layout, so call them after show().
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

public class PopTipDialog extends AlertDialog {
    private final Context context;
    /**
     * Filled by ButterKnife.bind in onCreate, so these fields stay null before the first show.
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
    private String title, cancel, confirm;

    String content;
    private CharSequence span;
    MessageListener messageListener;

    public String getTitle()
    {
        return title;
    }

    /**
     * Overloads setTitle(CharSequence), so a String argument is stored here and applied to
     * fee_title in onCreate only if it is non-empty.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    /**
     * content is read only by checkLines; onCreate shows the fixed agreement text instead.
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    public void setSpanContent(CharSequence span)
    {
        this.span = span;
    }

    public void dissmissCancel()
    {
        // GONE removes the button from the layout entirely, while the INVISIBLE used for the title
        // below keeps its space so nothing shifts.
        findViewById(R.id.bt_cancel).setVisibility(View.GONE);
    }

    public void dissmissTitle()
    {
        findViewById(R.id.fee_title).setVisibility(View.INVISIBLE);
    }

    public void setCacel(String cancel)
    {
        this.cancel=cancel;
    }
    public void setYes(String confirm)
    {
        this.confirm=confirm;
    }


    /**
     * Uses the fee_dialog theme. The context is kept for the link intents and for the string
     * lookup in checkLines.
     */
    public PopTipDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popotip_dialog_layout);
        ButterKnife.bind(this);
        // Back press and outside touch do not dismiss the dialog, so the user has to press a
        // button.
        setCancelable(false);
        findViewById(R.id.bt_confirm).setOnClickListener(new PopTipConfirmListener(this));
        findViewById(R.id.bt_cancel).setOnClickListener(new PopTipCancelListener(this));
        ((TextView) findViewById(R.id.tv_content)).setText(getClickableSpan());
        ((TextView) findViewById(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());
        // A null or empty value keeps the label from the layout; the same rule applies to confirm
        // and title below.
        if (!TextUtils.isEmpty(cancel))
        {
            ((TextView) findViewById(R.id.bt_cancel)).setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm))
        {
            ((TextView) findViewById(R.id.bt_confirm)).setText(confirm);
        }
        if (!TextUtils.isEmpty(title))
        {
            ((TextView) findViewById(R.id.fee_title)).setText(title);
        }
    }

    public void checkLines() {
        ViewTreeObserver vto = mTvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Replacing the text with a plain String drops the clickable spans, and the
                // listener stays registered and rechecks before every draw.
                if (mTvContent.getLineCount() == 2) {
                    mTvContent.setText(context.getApplicationContext().getResources().getString(R.string.kong) + content);
                    mTvContent.requestLayout();
                }
                return true;
            }
        });
    }

    /**
     * Set this before a button can be pressed, because both button handlers dereference the field
     * without a null check.
     */
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }

    /**
     * Builds the agreement text with two tappable ranges, each opening NewWebActivity with a url
     * and a title extra. Taps reach the spans only through the LinkMovementMethod set in onCreate.
     */
    private SpannableString getClickableSpan() {
        String str = "感谢您信任并使用示例通！请您务必审慎阅读，充分理解《用户协议》和《隐私政策》的条款。如您点击“同意”，即表示已阅读并接受我们的服务，再次感谢您的信任！";
        // Every span offset is a char index into str, with an exclusive end, so editing the text
        // requires recounting them. The range 47 to 49 gets colour only, with no click handler.
        SpannableString spannableString = new SpannableString(str);

        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //处理自己的逻辑，如点击之后打开网页
                Intent intent = new Intent(context, NewWebActivity.class);
                intent.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyhxy.html");
                intent.putExtra("title", "APP用户注册协议");
                context.startActivity(intent);
            }
        }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 47, 49, 0);
        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            // This second clickable range, 32 to 38, works like the first but passes its own url
            // and title extras.
            @Override
            public void onClick(View widget) {
                //处理自己的逻辑，如点击之后打开网页
                Intent intent = new Intent(context, NewWebActivity.class);
                intent.putExtra("url", "https://203.0.113.10:3000/tax_carrier_app/sjyszc.html");
                intent.putExtra("title", "APP用户隐私政策");
                context.startActivity(intent);
            }
        }, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
