/*
 * Shows the outcome of a registration request, received as a JSON string in the "data" intent
 * extra. A "0000" code stores the response as "carrierNum" in App and shows the success panel,
 * whose buttons lead to AddDriverActivity or, through a confirmation dialog, to MainActivity. Any
 * other code shows the failure panel with the server message. The phone link, the add-card button
 * and the retry button are wired after the try block, whatever the result.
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
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.PhoneUtils
import org.json.JSONObject

class RegisterStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_register_status
    }

    override fun init() {
        val back: LinearLayout = findViewById(R.id.top_back)
        // INVISIBLE rather than GONE hides the back control but keeps its space, so the title bar
        // layout does not shift.
        back.visibility = View.INVISIBLE
        val title: TextView = findViewById(R.id.top_title)
        title.text = "提示"
        val data = intent.getStringExtra("data")
        // If data is missing, not JSON, or lacks an expected key, the failure panel is made visible.
        try {
            val json = JSONObject(data)
            // getString throws when "code" is absent, which ends in the catch block rather than
            // this else branch.
            if (json.getString("code") == "0000") {
                App.set("carrierNum", json.getString("response"))
                val status: LinearLayout = findViewById(R.id.ll_success)
                status.visibility = View.VISIBLE
                findViewById<Button>(R.id.bt_add_card).setOnClickListener {
                    startActivity(Intent(context, AddDriverActivity::class.java))
                    finish()
                }
                findViewById<Button>(R.id.bt_home).setOnClickListener {
                    val dialog = CommonDialog(context)
                    // The dialog's confirm action goes to AddDriverActivity, while its cancel
                    // action calls AppExit and then opens MainActivity.
                    dialog.setContent("只有成功上传运输资质，才有接单资格哦！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener {
                        override fun confirm() {
                            dialog.dismiss()
                            startActivity(Intent(context, AddDriverActivity::class.java))
                            finish()
                        }

                        override fun cancel() {
                            dialog.dismiss()
                            App.getInstance().AppExit(context)
                            startActivity(Intent(context, MainActivity::class.java))
                            finish()
                        }
                    })
                }
            } else {
                val status: LinearLayout = findViewById(R.id.ll_fail)
                status.visibility = View.VISIBLE
                val error: TextView = findViewById(R.id.tv_error)
                // The message is appended to the layout's existing text, so "Failed" plus msg
                // "busy" reads "Failed(busy)".
                error.append("(" + json.getString("msg") + ")")
            }
        } catch (e: Exception) {
            findViewById<LinearLayout>(R.id.ll_fail).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_phone).setOnClickListener { PhoneUtils.CallPhone(context, "0000-00000000") }
        findViewById<Button>(R.id.bt_add_card).setOnClickListener { startActivity(Intent(context, AddDriverActivity::class.java)) }
        // Retry closes this screen and opens PersonRegActivity, so the user can register again.
        findViewById<Button>(R.id.bt_again).setOnClickListener {
            finish()
            startActivity(Intent(context, PersonRegActivity::class.java))
        }
    }
}
