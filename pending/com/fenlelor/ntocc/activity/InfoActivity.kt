/*
 * Shows the carrier's profile screen. It fills the phone field from App.get, wires the back button
 * and four links to other screens, then loads personal data. getInfo shows mTipDialog, turns the
 * stored carrierNum into JSON, encodes it with Des3Util and posts it, and PersonalDataCallback
 * handles the reply. onRestart reloads the phone and data when the screen returns, and if STATUS
 * is true it swaps the password rows.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class InfoActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_info
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        findViewById<TextView>(R.id.top_title).text = "个人资料"
        val phone = findViewById<TextView>(R.id.tv_phone)
        // Falls back to an empty string when no phone has been stored.
        phone.text = App.get("carrierPhone", "")

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_change_phone).setOnClickListener {
            startActivity(Intent(context, ChangePhoneActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_pay_password).setOnClickListener {
            // Request code 1 marks this launch so its result can be told apart in
            // onActivityResult.
            startActivityForResult(Intent(context, SetPayPasswordActivity::class.java), 1)
        }

        findViewById<TextView>(R.id.tv_change_pay_password).setOnClickListener {
            startActivity(Intent(context, ChangePayPasswordActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_bank_number).setOnClickListener {
            startActivity(Intent(context, BankCardActivity::class.java))
        }
        getInfo()
    }

    fun getInfo() {
        mTipDialog.show()
        val carrier = HashMap<String, String>()
        carrier["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(carrier)
        LogUtils.d(json)
        val requestData = Des3Util.encode(json)
        LogUtils.d(requestData)
        // Spaces are stripped from the encoded text before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/personalData.action")
                .params("requestData", requestData.replace(" ", ""))
                .execute(PersonalDataCallback(this))
    }

    override fun onRestart() {
        super.onRestart()
        val phone1 = App.get("carrierPhone", "")
        println(phone1)
        val phone = findViewById<TextView>(R.id.tv_phone)
        phone.text = App.get("carrierPhone", "")
        getInfo()
        // STATUS lives in the companion object, so every InfoActivity instance shares it.
        if (STATUS) {
            findViewById<RelativeLayout>(R.id.ll_password_set).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_password_set_out).visibility = View.GONE
        }
    }

    companion object {
        var STATUS = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting here means the next instance starts with the layout's default password rows.
        STATUS = false
    }
}
