/*
 * Dialog built only through its Builder. The private constructor stacks one ImageView per url in a
 * vertical LinearLayout inside a ScrollView, lets Glide load each url into its view, and closes on
 * an outside touch.
 */
package com.jalvadex.driver.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Photo viewer dialog: shows the given image urls one under the other (GetImagesCallback opens it on a photo tap). */
public class OptionsPhotoViewDialog extends Dialog {

    private OptionsPhotoViewDialog(Context context, List<String> urls) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String url : urls) {
            ImageView image = new ImageView(context);
            // adjustViewBounds lets each ImageView resize its bounds to keep the loaded image's
            // aspect ratio.
            image.setAdjustViewBounds(true);
            Glide.with(context).load(url).into(image);
            list.addView(image);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private final Context context;
        /**
         * This defaults to an empty list, so build without setImageList gives an empty scrollable
         * dialog.
         */
        private List<String> urls = new ArrayList<>();

        public Builder(Context context) { this.context = context; }

        public Builder setImageList(List<String> urls) {
            // The list is kept by reference and read only when build runs, so changes made to it
            // before build are shown.
            this.urls = urls;
            return this;
        }

        /**
         * build only constructs the dialog; the caller still has to call show.
         */
        public OptionsPhotoViewDialog build() { return new OptionsPhotoViewDialog(context, urls); }
    }
}
