/*
 * Handles the HTTP reply to the order request made for a ReceiveOrderClickListener. It first
 * closes the adapter's wait dialog, then unwraps the body in two JSON layers with a Des3Util
 * decode between them. A "0000" code hands the decoded text to the adapter's getVerifyInfo, and
 * any other code shows the reply's msg as a toast.
 */
package com.jalvadex.driver.fragment.main

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

internal class ReceiveOrderCallback(val listener: ReceiveOrderClickListener) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismiss has its own try, so a failure here cannot stop the reply from being
            // handled.
            listener.adapter.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // A null response, a missing key or a decode failure below is caught and only printed,
            // so in that case the user sees no toast at all.
            val optString = response!!.body().toString()
            val jsonObject = JSONObject(optString)
            val responseData = jsonObject.getString("responseData")
            val original = Des3Util.decode(responseData)
            Logger.json(original)
            val jObject = JSONObject(original)
            val code = jObject.getString("code")
            if (code != "0000"){
                val msg = JSONObject(original).getString("msg")
                ToastUtil.ToastCenter(listener.adapter.context, msg)
            }else{
                listener.adapter.getVerifyInfo(listener.data,original)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onError(response: Response<String>?) {
        try {
            listener.adapter.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // On error nothing from the response is read; the dialog is closed first and then a fixed
        // connection-timeout toast is shown.
        ToastUtil.ToastCenter(listener.adapter.context,"连接超时")
    }
}
