/*
 * Shows a title bar and a WebView. The title and the page address come from the "title" and "url"
 * extras of the launching intent, and the back control closes the screen through
 * NewWebBackListener.
 */
package com.jalvadex.driver.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlelor.ntocc.R;
import com.jalvadex.driver.base.BaseActivity;

public class NewWebActivity extends BaseActivity {

    private TextView top_title;
    private LinearLayout top_back;
    private WebView web;

    @Override
    public int initLayout() {
        return R.layout.activity_newweb;
    }

    @Override
    public void init() {
        web = findViewById(R.id.web);
        top_title = findViewById(R.id.top_title);
        web = findViewById(R.id.web);
        top_back = findViewById(R.id.top_back);
        // The listener holds this activity so that its click body can call finish on it.
        top_back.setOnClickListener(new NewWebBackListener(NewWebActivity.this));
        top_title.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        web.loadUrl(url);
    }

}
