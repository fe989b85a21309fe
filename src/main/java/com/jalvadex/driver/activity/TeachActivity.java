/*
 * Shows the tutorial screen with a fixed title from the activity_teach layout. Its back control
 * finishes the activity through TeachBackListener, which keeps a reference to this activity.
 */
package com.jalvadex.driver.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlelor.ntocc.R;
import com.jalvadex.driver.base.BaseActivity;

public class TeachActivity extends BaseActivity {

    private TextView top_title;
    private LinearLayout top_back;

    @Override
    public int initLayout() {
        return R.layout.activity_teach;
    }

    @Override
    public void init() {
        top_title = findViewById(R.id.top_title);
        top_title.setText("培训使用教程");
        top_back = findViewById(R.id.top_back);
        top_back.setOnClickListener(new TeachBackListener(TeachActivity.this));
    }

}
