/*
 * Shows the outcome of an add-driver request, read from the JSON string passed in the "data"
 * intent extra. A "code" of "0000" reveals the success panel; any other code reveals the failure
 * panel. The success panel steers the driver toward adding a bank card. Its home button asks first
 * through a dialog, and cancelling that dialog calls AppExit and opens MainActivity. The failure
 * panel offers a support call or a retry.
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
import org.json.JSONException
import org.json.JSONObject

class AddDriverStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_driver_status
    }

    @Throws(JSONException::class)
    override fun init() {
        val top_back = findViewById<LinearLayout>(R.id.top_back)
        // The back button is hidden but still wired to finish, so a tap does nothing unless
        // another step makes it visible.
        top_back.visibility = View.INVISIBLE
        top_back.setOnClickListener { finish() }
        val top_title = findViewById<TextView>(R.id.top_title)
        top_title.text = "提示"
        val data = intent.getStringExtra("data")
        // Throws JSONException, which init declares, when the extra is not valid JSON. getString
        // below also throws if "code" is absent.
        val jsonObject = JSONObject(data)
        if ("0000" == jsonObject.getString("code")) {
            val ll_success = findViewById<LinearLayout>(R.id.ll_success)
            ll_success.visibility = View.VISIBLE
            val bt_add_card = findViewById<Button>(R.id.bt_add_card)
            bt_add_card.setOnClickListener { startActivity(Intent(context, AddBankActivity::class.java)) }
            val bt_home = findViewById<Button>(R.id.bt_home)
            bt_home.setOnClickListener {
                val commonDialog = CommonDialog(context)
                commonDialog.setYes("确定")
                commonDialog.setCacel("取消")
                commonDialog.setContent("只有添加有效的银行卡信息才能收到运费哦。")
                commonDialog.show()
                commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                    override fun confirm() {
                        commonDialog.dismiss()
                        startActivity(Intent(context, AddBankActivity::class.java))
                    }

                    override fun cancel() {
                        commonDialog.dismiss()
                        // AppExit runs before MainActivity is started and before this screen
                        // finishes.
                        App.getInstance().AppExit(context)
                        startActivity(Intent(context, MainActivity::class.java))
                        finish()
                    }
                })
            }
            // On success, "again" only closes this screen. The failure branch gives the same
            // button a different action.
            findViewById<Button>(R.id.bt_again).setOnClickListener { finish() }
        } else {
            val ll_fail = findViewById<LinearLayout>(R.id.ll_fail)
            ll_fail.visibility = View.VISIBLE
            val tv_phone = findViewById<TextView>(R.id.tv_phone)
            tv_phone.setOnClickListener { PhoneUtils.CallPhone(context, "000-0000000") }
            val bt_again = findViewById<Button>(R.id.bt_again)
            bt_again.setOnClickListener {
                // finish only marks this screen to close, so the startActivity call on the next
                // line still launches from it.
                finish()
                startActivity(Intent(context, AddDriverActivity::class.java))
            }
        }
    }
}
