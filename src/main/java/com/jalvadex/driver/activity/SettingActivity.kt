/*
 * Shows the app version and offers log-out and account switching. Log-out clears accountTypeNow
 * and carrierNum, opens LoginActivity and then calls AppExit, which can reach this activity
 * because init registers it with addActivity.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.fenlelor.ntocc.R
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity

import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 设置：版本号、退出登录、切换账号
 */
class SettingActivity : BaseActivity() {

    override fun init() {
        top_title.text = "设置"
        top_back.setOnClickListener { finish() }
        try {
            App.getInstance().addActivity(this)
        }catch (e : Exception){
        }
        try{
            // A failure reading the version is swallowed, leaving tv_version as laid out.
            tv_version.text = packageManager.getPackageInfo(packageName, 0).versionName

        }
        catch (e : Exception){
        }
        rl_exit.setOnClickListener {
            App.set("accountTypeNow","")
            App.set("carrierNum","")
            finish()
            startActivity(Intent(context,LoginActivity::class.java))
            App.getInstance().AppExit(context)
        }
        rl_change.setOnClickListener {
            // The account switch screen is always opened with type 承运人.
            startActivity(Intent(context,ChangeAccountActivity::class.java).putExtra("type","承运人"))

        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_setting
    }
}
