/*
 * Handles the reply to a submit request: it closes the waiting dialog, reads and decodes the
 * reply, and reports the result in a toast. A code of "0000" also finishes the activity.
 */
package com.jalvadex.driver.activity

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class SubmitCallback(val clickListener: SubmitClickListener) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        try {
            clickListener.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The body must be JSON with a responseData string; a missing key or bad JSON jumps to
            // the catch, so no toast is shown.
            val responseData = JSONObject(response.body().toString()).getString("responseData")
            val json = Des3Util.decode(responseData)
            Logger.json(json)
            if (JSONObject(json).getString("code") == "0000") {
                clickListener.activity.finish()
            }
            ToastUtil.ToastCenter(clickListener.activity.context, JSONObject(json).getString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String?>) {
        try {
            clickListener.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure shows this fixed message, whatever the cause.
        ToastUtil.ToastCenter(clickListener.activity.context,"连接超时")
    }
}
