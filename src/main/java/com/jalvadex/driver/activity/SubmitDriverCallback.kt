/*
 * Handles the server reply to a driver submission made from AddDriverSubmitListener's activity.
 * Both success and error first re-enable the submit button and dismiss the tip dialog, and a
 * failed dismissal is only logged. On success the body's responseData field is decrypted with
 * Des3Util and parsed as JSON, and its code decides the next step. Any parse or decrypt failure is
 * shown as a long toast. When the code is 0000 and the entered total weight is above 4500, a
 * dialog offers a document upload before finishing.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class SubmitDriverCallback(private val outer: AddDriverSubmitListener) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        outer.activity.findViewById<Button>(R.id.bt_submit).let {
            it.isEnabled = true
            it.setBackgroundResource(R.drawable.login_bg_sec)
        }
        try {
            outer.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response makes the !! throw, and the catch below turns that into a toast.
            val body = response!!.body()
            val json = JSONObject(body.toString())
            val responseData = json.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val json2 = JSONObject(decode)
            val code = json2.getString("code")
            // Every branch ends in openAndFinish with the decrypted text; only code 0000 also
            // saves the owner name under carmpnm and checks the weight.
            if (code == "0000") {
                App.set("carmpnm", outer.activity.findViewById<EditText>(R.id.et_owner).text.toString())
                val allWeight = outer.activity.findViewById<EditText>(R.id.et_all_weight).text.toString()
                // Example: 4500 goes straight to openAndFinish, while 4500.5 shows the dialog; a
                // non-numeric entry throws NumberFormatException into the catch.
                if (allWeight.toDouble() > 4500) {
                    val commonDialog = CommonDialog(outer.activity.context)
                    commonDialog.setYes("立即上传")
                    commonDialog.setCacel("跳过")
                    commonDialog.setContent("系统检测到您认证的车辆总质量>4.5吨需要上传《中华人民共和国道路运输证》及《道路运输从业人员从业资格证》，请选择“立即上传”或是“跳过”后期再传")
                    commonDialog.show()
                    // The listener is attached after show(); confirm opens AddTravelActivity with
                    // type add after openAndFinish, while cancel only finishes.
                    commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                        override fun confirm() {
                            commonDialog.dismiss()
                            outer.activity.openAndFinish(decode)
                            outer.activity.startActivity(Intent(outer.activity.context, AddTravelActivity::class.java).putExtra("type", "add"))
                        }

                        override fun cancel() {
                            commonDialog.dismiss()
                            outer.activity.openAndFinish(decode)
                        }

                    })
                } else {
                    outer.activity.openAndFinish(decode)
                }

            } else {
                outer.activity.openAndFinish(decode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastLong(outer.activity.context, e.toString())
        }
    }

    /**
     * Timeouts and every other failure share one message, and no response body is read here.
     */
    override fun onError(response: Response<String>?) {
        outer.activity.findViewById<Button>(R.id.bt_submit).let {
            it.isEnabled = true
            it.setBackgroundResource(R.drawable.login_bg_sec)
        }
        try {
            outer.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(outer.activity.context, "连接超时")
    }
}
