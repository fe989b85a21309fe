/*
 * Reads the reply to a request and first closes the adapter's tip dialog. It then decodes the
 * responseData field with Des3Util. If the code is 0000, it passes the decoded text to
 * getVerifyInfo; otherwise it shows the msg field as a toast.
 */
package com.jalvadex.driver.fragment.main

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class PayVerifyResponseCallback24(val outer: PayVerifyInfoCallback) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // This is guarded on its own, so a failure to dismiss does not stop the reply from
            // being read.
            outer.adapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response, bad JSON or a missing field is only printed, and no toast appears.
            val s = response!!.body().toString()
            var jsonObject = JSONObject(s)
            val resData = Des3Util.decode(jsonObject.getString("responseData"))
            Logger.json(resData)
            var json = JSONObject(resData)
            if (json.getString("code") == "0000") {
                outer.adapter.getVerifyInfo(outer.data, resData)
            } else {
                ToastUtil.ToastCenter(outer.adapter.context, JSONObject(resData).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String>?) {
        // Every error shows the same fixed toast.
        ToastUtil.ToastCenter(outer.adapter.context, "连接超时")
        try {
            outer.adapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
