/*
 * Portrait-photo screen on the activity_head layout, whose init sets the title and hides the back
 * button.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import kotlinx.android.synthetic.main.activity_head.*

class HeadActivity : BaseActivity() {

    override fun initLayout(): Int = R.layout.activity_head

    override fun init() {
        top_title.text = "人像照片"
        top_back.setOnClickListener(HeadActivityInit1(this))
        // INVISIBLE keeps the button's layout space but takes no taps.
        top_back.visibility = View.INVISIBLE
    }

}
