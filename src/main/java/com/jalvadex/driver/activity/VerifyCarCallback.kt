/*
 * Handles the server reply to a vehicle verification request. Both callbacks dismiss the tip
 * dialog and re-enable the submit button, though success does this in the opposite order to
 * onError. On success the responseData field is decrypted and parsed. Code 0000 switches the page
 * from the first verification section to the second, marks the step as checked and renames the
 * title and button. Whatever the code, the server's msg is shown as a toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class VerifyCarCallback(private val outer: AddDriverSubmitListener) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            outer.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        outer.activity.findViewById<Button>(R.id.bt_submit).let {
            it.isEnabled = true
            it.setBackgroundResource(R.drawable.login_bg_sec)
        }
        try {
            // Any failure here, such as a null response, a missing field or a failed decrypt, is
            // only printed, and the user sees no toast.
            val body = response!!.body()
            val json = JSONObject(body.toString())
            val responseData = json.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val json2 = JSONObject(decode)
            val code = json2.getString("code")
            if (code == "0000") {
                outer.activity.findViewById<ImageView>(R.id.iv_verify).setImageResource(R.drawable.drive_2_checked)
                outer.activity.findViewById<TextView>(R.id.tv_verify_car_hint).setTextColor(ContextCompat.getColor(outer.activity.context, R.color.color_ff))
                // Hiding ll_verify1 and showing ll_verify2 together keeps only one section
                // visible, and the button is relabelled for the next step.
                outer.activity.findViewById<LinearLayout>(R.id.ll_verify1).visibility = View.GONE
                outer.activity.findViewById<LinearLayout>(R.id.ll_verify2).visibility = View.VISIBLE
                outer.activity.findViewById<TextView>(R.id.top_title).text = "认证车辆信息"
                outer.activity.findViewById<Button>(R.id.bt_submit).text = "提交"
            }
            // This runs for both success and failure codes, so a missing msg throws into the catch
            // even after the 0000 changes were applied.
            ToastUtil.ToastCenter(outer.activity.context, json2.getString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This shows the same timeout message as the submission callback, and no response body is
     * read.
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
