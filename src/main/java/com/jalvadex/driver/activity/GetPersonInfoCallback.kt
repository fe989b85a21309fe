/*
 * Handles the OkGo reply for OpenSignActivity. Both outcomes first close the activity's
 * mTipDialog. A successful body is unwrapped through its responseData field, decrypted with
 * Des3Util and parsed again, and only a code other than "0000" puts the server's msg in a centred
 * toast. A "0000" reply does nothing visible here.
 */
package com.jalvadex.driver.activity

import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/** Answer of userInfo/getPersonInfo for OpenSignActivity: only a refusal is shown (the server's msg). */
class GetPersonInfoCallback(private val activity: OpenSignActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response, a body without responseData or a payload that fails to decrypt or
            // parse throws and is only logged, so the user sees nothing.
            val json = JSONObject(Des3Util.decode(JSONObject(response!!.body().toString()).getString("responseData")))
            if (json.getString("code") != "0000") {
                ToastUtil.ToastCenter(activity.context, json.getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every request failure gets the same fixed toast, whatever its cause.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
