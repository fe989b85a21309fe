/*
 * Handles the submit response for AddCarActivityInit4. Both outcomes re-enable tv_submit, restore
 * its background and dismiss the tip dialog before anything else. On success, the responseData
 * field is decoded with Des3Util, its msg is toasted, and the activity finishes only when code is
 * "0000". Any parse failure shows a fixed failure toast.
 */
package com.jalvadex.driver.activity

import android.widget.Button
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class AddCarActivityInit4Callback2 internal constructor(private val outer: AddCarActivityInit4) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        val tv_submit = outer.activity.findViewById<Button>(R.id.tv_submit)
        // Re-enabled first, so the button is usable again even if parsing below throws.
        tv_submit.isEnabled = true
        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
        try {
            outer.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val body = response!!.body().toString()
            val `object` = JSONObject(body)
            val responseData = `object`.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            // The msg is toasted for every code, so a rejected submit still shows the server's
            // text. The decoded string is parsed twice, once for each field.
            ToastUtil.ToastCenter(outer.activity.context, JSONObject(decode).getString("msg"))
            if (JSONObject(decode).getString("code") == "0000") {
                outer.activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(outer.activity.context, "请求失败")
        }
    }

    override fun onError(response: Response<String>?) {
        val tv_submit = outer.activity.findViewById<Button>(R.id.tv_submit)
        tv_submit.isEnabled = true
        tv_submit.setBackgroundResource(R.drawable.login_bg_sec)
        try {
            outer.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(outer.activity.context, "连接超时")
    }
}
