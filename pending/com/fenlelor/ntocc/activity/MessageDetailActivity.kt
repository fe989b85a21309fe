/*
 * Shows a single notice: the title bar plus the title, time and content extras that MessageAdapter
 * puts into the Intent.
 */
package com.fenlelor.ntocc.activity

import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity

class MessageDetailActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_message_detail
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "通知详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // A missing extra yields null, which leaves that TextView empty.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_time).text = intent.getStringExtra("time")
        findViewById<TextView>(R.id.tv_content).text = intent.getStringExtra("content")
    }
}
