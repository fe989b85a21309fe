/*
 * Shows the result of an order request, passed in as a JSON string under the "data" extra: a
 * "code" of "0000" shows the success panel, and any other code shows the failure panel with the
 * server's "msg". Every button just closes the screen.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.PhoneUtils

import org.json.JSONObject

class PayStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_pay_status
    }

    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).visibility= View.INVISIBLE
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.top_title).text="抢单状态"
        findViewById<Button>(R.id.bt_home).setOnClickListener { finish() }
        val str=intent.getStringExtra("data")//字符串
        // getString below throws a JSONException if "code", or "msg" in the failure branch, is
        // absent.
        val orderJSONObject= JSONObject(str)
        findViewById<Button>(R.id.bt_home).setOnClickListener { finish() }
        // This is an exact string match, so a code such as "0" counts as failure.
        if (orderJSONObject.getString("code")=="0000")
        {
            findViewById<LinearLayout>(R.id.ll_success).visibility= View.VISIBLE
            findViewById<Button>(R.id.bt_home).setOnClickListener { finish() }
            findViewById<LinearLayout>(R.id.ll_fail).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_home).setOnClickListener { finish() }
        }else{
            findViewById<LinearLayout>(R.id.ll_success).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_fail).visibility= View.VISIBLE
            // append keeps the layout's existing text in tv_error and adds the message after it in
            // parentheses.
            findViewById<TextView>(R.id.tv_error).append("("+orderJSONObject.getString("msg")+")")
            // Tapping the phone text passes this fixed number to PhoneUtils.CallPhone.
            findViewById<TextView>(R.id.tv_phone).setOnClickListener { PhoneUtils.CallPhone(context,"010-00000000") }
            findViewById<Button>(R.id.bt_again).setOnClickListener { finish() }
        }
        // These calls run last, so they replace any earlier listeners on bt_again and bt_home.
        // Both buttons close the screen.
        findViewById<Button>(R.id.bt_again).setOnClickListener { finish() }
        findViewById<Button>(R.id.bt_home).setOnClickListener { finish() }

    }
}
