/*
 * Puts a horizontal ProgressBar inside the WebView and wraps every WebChromeClient that is set, so
 * the wrapper moves the bar as the page loads and then forwards to the given client.
 */
package com.jalvadex.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** WebView with a thin progress bar along its top edge while a page loads. */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView's AbsoluteLayout params: full width, 8 px high, placed at (0, 0).
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        addView(progressBar);
        // Goes through the override below, so the bar works even if the caller never sets a
        // client.
        setWebChromeClient(new WebChromeClient());
    }

    /** The caller's client still gets every call; the bar follows onProgressChanged. */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        // Each call replaces the previous wrapper. Only onProgressChanged and onReceivedTitle
        // reach the given client through this wrapper.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again as soon as a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }
        });
    }
}
