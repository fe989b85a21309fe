/*
 * Shows one drawable in a cancelable dialog. onCreate inflates common_image_layout and sets the
 * image once, so setImage must be called before the first show.
 */
package com.jalvadex.driver.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlelor.ntocc.R;

public class ImageDialog extends AlertDialog {


    private final Context context;
    /**
     * A drawable resource id; it stays 0 unless setImage is called.
     */
    private int draw;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    public void setImage(int draw) {
        this.draw = draw;
    }

    public ImageDialog(Context context) {
        super(context, R.style.fee_dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_image_layout);
        ButterKnife.bind(this);
        // Lets the back key or an outside tap close the dialog.
        setCancelable(true);
        ((ImageView)findViewById(R.id.iv_image)).setImageResource(draw);
    }

    public interface MessageListener {
        void confirm();

        void cancel();
    }


}
