/*
 * Lets the user switch between the carrier and driver identities stored under App keys.
 * accountTypeNow marks the active identity and shows its check icon, while accountType decides
 * which rows appear and whether they respond to taps. When accountType is "all", tapping a row
 * writes the new accountTypeNow, calls AppExit, starts that identity's home screen and finishes
 * this one. The driver row first fetches the carrier's driver record, so driverNum and driverPhone
 * are stored before the driver home opens.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.lidroid.xutils.util.LogUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.App
import com.jalvadex.driver.DriverActivity
import com.jalvadex.driver.MainActivity
import com.jalvadex.driver.base.BaseActivity

class ChangeAccountActivity:BaseActivity(){
    override fun initLayout(): Int {
        return R.layout.activity_change_acount
       
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        findViewById<TextView>(R.id.top_title).text = "切换账号"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                finish()
            }
        })
        // Only "driver" and "carrier" reveal an icon; any other value, including the empty
        // default, leaves both icons as the layout sets them.
        var accountTypeNow = App.get("accountTypeNow","")
        LogUtils.d(accountTypeNow)
        if (accountTypeNow == "driver") {
            findViewById<ImageView>(R.id.iv_driver).visibility = View.VISIBLE
        }
        if (accountTypeNow == "carrier") {
            findViewById<ImageView>(R.id.iv_carrier).visibility = View.VISIBLE
        }

        var accountType = App.get("accountType","")
        //判断账号类型 显示 或者切换按钮
        if (accountType == "all") {
            // Only this branch attaches click listeners, so for a single-type account the one
            // visible row shows its phone but tapping it does nothing.
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_driver_phone).text = App.get("driverPhone","")
            findViewById<TextView>(R.id.tv_phone).text = App.get("carrierPhone","")

            findViewById<RelativeLayout>(R.id.ll_self).setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    App.set("accountTypeNow","carrier")
                    App.getInstance().AppExit(context)
                    startActivity(Intent(context, MainActivity::class.java))
                    finish()
                }
            })
            findViewById<RelativeLayout>(R.id.ll_driver).setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Saved before AppExit and the DriverActivity start, as on the carrier row.
                    // The driver screens read driverNum/driverPhone: taken here from the carrier's
                    // own driver record (getPersonInfo driverInfo) before the driver home opens.
                    val params = HashMap<String, String>()
                    // The request body is this map as JSON, encoded with Des3Util, with spaces
                    // stripped, and sent as the requestData parameter.
                    params["carrierNum"] = App.get("carrierNum", "")
                    com.lzy.okgo.OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action")
                        .params("requestData", com.jalvadex.driver.utils.Des3Util.encode(com.google.gson.Gson().toJson(params)).replace(" ", ""))
                        .execute(object : com.lzy.okgo.callback.StringCallback() {
                            override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                                try {
                                    // The reply must be JSON whose responseData field holds a
                                    // Des3Util-encoded InfoBean; its response.driverInfo supplies
                                    // driverNum and phone.
                                    val decode = com.jalvadex.driver.utils.Des3Util.decode(org.json.JSONObject(response!!.body()).getString("responseData"))
                                    val driver = com.google.gson.Gson().fromJson(decode, com.jalvadex.driver.bean.InfoBean::class.java).response.driverInfo
                                    App.set("driverNum", driver.driverNum)
                                    App.set("driverPhone", driver.phone)
                                } catch (e: Exception) {
                                    // A null body, a missing field or a malformed reply lands
                                    // here, and driverNum and driverPhone then keep whatever
                                    // values were stored before.
                                    e.printStackTrace()
                                }
                                // This runs after the try block whether or not parsing worked, so
                                // the switch to driver still happens on a bad reply; it is reached
                                // only through onSuccess.
                                App.set("accountTypeNow","driver")
                                App.getInstance().AppExit(context)
                                startActivity(Intent(context, DriverActivity::class.java))
                                finish()
                            }
                        })
                }
            })
        }
        // The three accountType checks are independent, so an unrecognised value leaves both rows
        // as the layout defines them.
        if (accountType  == "driver") {
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.GONE
            findViewById<TextView>(R.id.tv_driver_phone).text = App.get("driverPhone","")
        }
        if (accountType == "carrier") {
            findViewById<RelativeLayout>(R.id.ll_driver).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_self).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).text = App.get("carrierPhone","")
        }
    }

}
