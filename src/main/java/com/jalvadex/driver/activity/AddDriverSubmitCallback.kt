/*
 * Handles the server reply to the driver-licence submission. It closes the activity's progress
 * dialog, unwraps the encrypted responseData field with Des3Util, closes the activity on success,
 * and toasts the server's msg either way. It reaches the activity only through the listener that
 * created it.
 */
package com.jalvadex.driver.activity

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

    class AddDriverSubmitCallback constructor(val listener:AddDriverSubmitClickListener): StringCallback() {

        override fun onSuccess(response: Response<String>) {
            try {
                // The dismiss is guarded on its own, so a failure here does not stop the reply
                // from being handled.
                listener.activity.mTipDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Any parse or decode failure lands in the catch, so the user then sees no toast and
            // the activity stays open.
            try {
                var jo1=JSONObject(response.body().toString())
                var body=jo1.getString("responseData")
                var responseData=Des3Util.decode(body)
                Logger.json(responseData)
                val json=JSONObject(responseData)
                if(json.getString("code")=="0000"){
                    listener.activity.finish()
                }
                ToastUtil.ToastCenter(listener.activity.context,JSONObject(responseData).getString("msg"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        override fun onError(response: Response<String>) {
            try {
                listener.activity.mTipDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastUtil.ToastCenter(listener.activity.context,"连接超时")

        }

    }
