/*
 * Shows the result of a start-work submission, passed as a JSON string in the "data" extra. A code
 * of "0000" reveals the success panel, where both buttons just close the screen. Any other code
 * reveals the failure panel with the server's "msg" appended, plus a call link and a retry button.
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
import kotlinx.android.synthetic.main.activity_add_travel_status.*
import org.json.JSONObject

//开工提交结果界面
class AddWorkStatusActivity : BaseActivity() {

    override fun initLayout(): Int = R.layout.activity_add_travel_status

    override fun init() {
        //隐藏返回
        top_back.visibility = View.INVISIBLE
        top_back.setOnClickListener { finish() }
        top_title.text = "提示"

        //判断成功失败 展示不同界面
        val data = intent.getStringExtra("data")
        // A missing extra or invalid JSON makes this throw. The getString calls below also throw
        // if "code" or "msg" is absent.
        val json = JSONObject(data)
        if (json.getString("code") == "0000") {
            ll_success.visibility = View.VISIBLE
            // 监听
            bt_home.setOnClickListener { finish() }
            bt_again.setOnClickListener { finish() }
        } else {
            ll_fail.visibility = View.VISIBLE
            // 修改界面参数
            tv_error.append("("+json.getString("msg")+")")


            // 监听
            tv_phone.setOnClickListener { PhoneUtils.CallPhone(context, "0000-12345678") }
            // Retry opens AddWorkActivity in "add" mode without finishing this screen, so this
            // screen stays on the back stack.
            bt_again.setOnClickListener {
                startActivity(
                    Intent(context, AddWorkActivity::class.java).putExtra("type", "add")
                )
            }
        }
    }
}
