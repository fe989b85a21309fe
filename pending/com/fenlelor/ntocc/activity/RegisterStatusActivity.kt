/*
 * Shows the outcome of a registration submission, choosing a failure panel or a success panel from
 * the "type" extra. The back arrow is hidden, so the user leaves through one of three buttons: add
 * a vehicle, go home or try again. Each button finishes this screen after acting.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.MainActivity
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity

class RegisterStatusActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_register_status
    }

    override fun init() {
        // 初始化顶部栏
        val back=findViewById<LinearLayout>(R.id.top_back)
        back.setVisibility(View.INVISIBLE)
        val title=findViewById<TextView>(R.id.top_title)
        title.text="提示"
        // Any type other than "fail", including a missing extra, shows the success panel.
        if (intent.getStringExtra("type")=="fail"){
            findViewById<LinearLayout>(R.id.ll_fail).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_success).visibility=View.GONE
            try {
                // The reason text comes from the "msg" extra. Any exception here is swallowed, so
                // the failure panel still shows.
                findViewById<TextView>(R.id.tv_reason).text=intent.getStringExtra("msg")
            } catch (e:Exception){}
        } else {
            if (intent.getStringExtra("status")=="true") {
                findViewById<TextView>(R.id.tv_success_hint).text="信息提交成功，资料审核中！"
            } else {
                findViewById<TextView>(R.id.tv_success_hint).text="信息提交成功，资料审核中！"
            }
            findViewById<LinearLayout>(R.id.ll_fail).visibility=View.GONE
            findViewById<LinearLayout>(R.id.ll_success).visibility=View.VISIBLE
        }
        findViewById<Button>(R.id.bt_add_card).setOnClickListener {
            try {
                // "company" opens the company vehicle screen, and any other carrierType, including
                // none, opens AddCarBothActivity. The received carrierType is forwarded in both
                // cases.
                if (intent.getStringExtra("carrierType")=="company"){
                    startActivity(Intent(context,AddCarCompanyActivity::class.java).putExtra("carrierType",intent.getStringExtra("carrierType")))
                } else {
                    startActivity(Intent(context, AddCarBothActivity::class.java).putExtra("carrierType",intent.getStringExtra("carrierType")))
                }
            } catch (e:Exception){
                // If starting either screen throws, this falls back to the company vehicle screen
                // with carrierType fixed to "user".
                startActivity(Intent(context,AddCarCompanyActivity::class.java).putExtra("carrierType","user"))
            }
            finish()
        }
        findViewById<Button>(R.id.bt_home).setOnClickListener {
            // Stores "carrier" as the current account type, calls AppExit and then starts
            // MainActivity anew.
            App.set("accountTypeNow","carrier")
            App.getInstance().AppExit(context)
            startActivity(Intent(context,MainActivity::class.java))
            finish()
        }
        findViewById<Button>(R.id.bt_again).setOnClickListener {
            // Only closes this screen, with no extras or stored values changed.
            finish()
        }
    }
}
