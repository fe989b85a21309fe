/*
 * Settings screen that shows the app version and offers entries to log out and to switch accounts.
 * It registers itself with App's activity tracking. Logout clears accountTypeNow, opens
 * LoginActivity and then calls AppExit.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity

class SettingActivity : BaseActivity() {
    override fun init() {
        // 初始化顶部栏
        val title=findViewById<TextView>(R.id.top_title)
        title.text="设置"
        val back=findViewById<LinearLayout>(R.id.top_back)
        back.setOnClickListener {
            finish()
        }
        try {
            // Failures while registering the activity or reading the version are ignored, so the
            // screen still opens.
            App.getInstance().addActivity(this)
        } catch (e:Exception){}
        try {
            findViewById<TextView>(R.id.tv_version).text=packageManager.getPackageInfo(packageName,0).versionName
        } catch (e:Exception){}
        findViewById<RelativeLayout>(R.id.rl_exit).setOnClickListener {
            App.set("accountTypeNow","")
            finish()
            // LoginActivity is started before AppExit is called.
            startActivity(Intent(context,LoginActivity::class.java))
            App.getInstance().AppExit(context)
        }
        findViewById<RelativeLayout>(R.id.rl_change).setOnClickListener {
            // Passes type "承运人" to ChangeAccountActivity.
            startActivity(Intent(context,ChangeAccountActivity::class.java).putExtra("type","承运人"))
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_setting
    }
}
