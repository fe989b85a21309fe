/*
 * Shows the outcome of a car submission, received as a JSON string in the "data" intent extra.
 * Code "0000" reveals the success panel, whose home button calls AppExit and then opens
 * MainActivity. Any other code adds the server msg to the error text and reveals the failure panel
 * with a call link and a retry button.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.App
import com.jalvadex.driver.MainActivity
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.PhoneUtils
import org.json.JSONObject

class AddCardStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_card_status
    }

    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title).text = "提示"

        val data = intent.getStringExtra("data")
        // JSONObject and getString throw JSONException if data is not JSON or lacks "code" or, on
        // failure, "msg".
        val json = JSONObject(data)
        if (json.getString("code") == "0000") {//成功
            findViewById<LinearLayout>(R.id.ll_success).visibility = View.VISIBLE
            findViewById<Button>(R.id.bt_home).setOnClickListener {
                App.getInstance().AppExit(context)
                startActivity(Intent(context, MainActivity::class.java))
                this.finish()
            }
        } else {
            // Appends rather than replaces, so the layout's error text stays and is followed by
            // "(msg)".
            findViewById<TextView>(R.id.tv_error).append("(" + json.getString("msg") + ")")
            findViewById<LinearLayout>(R.id.ll_fail).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).setOnClickListener { PhoneUtils.CallPhone(context, "0000-00000000") }
            findViewById<Button>(R.id.bt_again).setOnClickListener { finish() }
        }

        // This runs on both branches, so bt_again always just finishes this screen.
        findViewById<Button>(R.id.bt_again).setOnClickListener { finish() }
    }
}
