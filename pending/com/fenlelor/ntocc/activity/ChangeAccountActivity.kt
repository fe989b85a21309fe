/*
 * Shows the account-switching screen. It reads the current account type and the available types
 * from App's stored values, marks the active role with an icon, and fills in the phone row for
 * each role. Switching is only possible when both roles exist. A tap on a row saves the new
 * current type, calls AppExit, starts that role's home activity and closes this screen.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.LinearLayout
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.DriverActivity
import com.fenlelor.ntocc.MainActivity
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.lidroid.xutils.util.LogUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class ChangeAccountActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_change_acount
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        findViewById<TextView>(R.id.top_title).text="切换账号"
        findViewById< LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Only "driver" or "carrier" turns on a check icon; any other stored value, including the
        // empty default, leaves both icons as the layout defines them.
        var type = App.get("accountTypeNow", "")
        LogUtils.d(type)
        if (type == "driver") {
            findViewById<ImageView>(R.id.iv_driver).visibility=View.VISIBLE
        }
        if (type == "carrier") {
            findViewById<ImageView>(R.id.iv_carrier).visibility=View.VISIBLE
        }
        var typeAccount = App.get("accountType", "")
        // Click listeners are only attached in the "all" case, so with a single role the row is
        // shown but tapping it does nothing.
        if (typeAccount=="all") {
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_driver_phone).text = App.get("driverPhone", "")
            findViewById<TextView>(R.id.tv_phone).text = App.get("carrierPhone", "")
            findViewById<RelativeLayout>(R.id.ll_self).setOnClickListener {
                // The chosen type is stored before AppExit runs and before MainActivity is
                // started.
                App.set("accountTypeNow","carrier")
                App.getInstance().AppExit(context)
                startActivity(Intent(context, MainActivity::class.java))
                finish()
            }
            findViewById<RelativeLayout>(R.id.ll_driver).setOnClickListener {
                App.set("accountTypeNow", "driver")
                App.getInstance().AppExit(context)
                startActivity(Intent(context, DriverActivity::class.java))
                finish()
            }
        }
        // For "driver" or "carrier" the other row is hidden explicitly; an unrecognised value
        // changes neither row's visibility.
        if (typeAccount == "driver") {
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.GONE
            findViewById<TextView>(R.id.tv_driver_phone).text = App.get("driverPhone", "")
        }
        if (typeAccount == "carrier") {
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).text = App.get("carrierPhone", "")
        }
    }
}
