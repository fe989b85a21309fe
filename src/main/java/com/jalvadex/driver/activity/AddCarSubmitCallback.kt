/*
 * Handles the server reply to an add-car submission: it always dismisses the progress dialog and
 * re-enables the submit button first, then decodes and reports the result.
 */
package com.jalvadex.driver.activity

import android.widget.Button
import com.fenlelor.ntocc.R
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/** Reply of userInfo/addCarAppearance sent by AddCarSubmitListener: closes the screen on "0000", shows msg. */
internal class AddCarSubmitCallback(private val listener: AddCarSubmitListener) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        val activity = listener.activity
        activity.mTipDialog.dismiss()
        enable(activity)
        try {
            // The body is JSON whose responseData field holds Des3Util-encoded JSON; any parse or
            // decode failure is only printed, so no message appears.
            val json = JSONObject(Des3Util.decode(JSONObject(response.body()).getString("responseData")))
            ToastUtil.ToastCenter(activity.context, json.getString("msg"))
            // Only code "0000" closes AddCarActivity; any other code leaves it open with msg
            // shown.
            if (json.getString("code") == "0000") activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String>) {
        listener.activity.mTipDialog.dismiss()
        enable(listener.activity)
        // Every error, whatever its cause, shows "connection timed out".
        ToastUtil.ToastCenter(listener.activity.context, "连接超时")
    }

    private fun enable(activity: AddCarActivity) {
        val submit = activity.findViewById<Button>(R.id.tv_submit)
        submit.isEnabled = true
        submit.setBackgroundResource(R.drawable.login_bg_sec)
    }
}
