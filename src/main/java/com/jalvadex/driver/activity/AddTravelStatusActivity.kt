/*
 * Shows the result of a travel submission from the JSON in the "data" extra, revealing the success
 * or failure panel; failure offers a support call and a retry that reopens the add form.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.PhoneUtils
import org.json.JSONObject

class AddTravelStatusActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_add_travel_status;
    }

    override fun init() {
        val topBack: LinearLayout = findViewById(R.id.top_back);
        topBack.visibility = View.INVISIBLE;
        findViewById<LinearLayout>(R.id.top_back)
            .setOnClickListener { finish() }

        val topTitle: TextView = findViewById(R.id.top_title);
        topTitle.text = "提示"

        val data = intent.getStringExtra("data");
        val obj = JSONObject(data);
        // Only code "0000" counts as success; any other code goes to the failure panel.
        if (obj.getString("code") == "0000") {
            val ll_success: LinearLayout = findViewById(R.id.ll_success);
            ll_success.visibility = View.VISIBLE;

            findViewById<Button>(R.id.bt_home)
                .setOnClickListener { finish() }
        } else {
            val ll_fail: LinearLayout = findViewById(R.id.ll_fail);
            ll_fail.visibility = View.VISIBLE;

            // The message is appended in parentheses after the text tv_error already holds.
            findViewById<TextView>(R.id.tv_error).append("(" + obj.getString("msg") + ")")

            // 联系客服
            findViewById<TextView>(R.id.tv_phone)
                .setOnClickListener { PhoneUtils.CallPhone(context, "0000-00000000") }

            findViewById<Button>(R.id.bt_again)
                .setOnClickListener {
                    // Retry opens a new add form with type "add" and finishes this screen so it
                    // leaves the back stack.
                    startActivity(Intent(context, AddTravelActivity::class.java).putExtra("type", "add"))

                    finish()
                }
        }

        // Home closes this screen in both outcomes.
        findViewById<Button>(R.id.bt_home)
            .setOnClickListener { finish() }


    }
}
