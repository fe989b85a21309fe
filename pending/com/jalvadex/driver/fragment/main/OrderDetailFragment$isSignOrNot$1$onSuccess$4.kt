/*
 * Acts as the confirm and cancel handler of a signing dialog. Confirm closes the dialog, shows the
 * fragment's loading dialog and posts the encrypted carrier number and goods source number to an
 * authorisation check. The reply's responseData is decrypted, and code "0000" opens WebActivity
 * with type "2", the returned response as its url, and the goods source number. Any other code
 * shows the server's msg. Parse failures and network errors both clear the fragment's imgString
 * and show a fixed toast, while cancel only closes the dialog.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.WebActivity
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

//确认签署
class `OrderDetailFragment$isSignOrNot$1$onSuccess$4`(private val data: `OrderDetailFragment$isSignOrNot$1`, private val commonDialog: CommonDialog) : CommonDialog.MessageListener {

    override fun confirm() {
        commonDialog.dismiss()
        data.`this$0`.mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = data.`$data`.goodsSourceNum
        val toJson = Gson().toJson(params)
        LogUtils.d(toJson)
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action").params("requestData", encode.replace(" ", "")).execute(object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                try {
                    // Dismissing is wrapped so that an exception from it cannot stop the reply
                    // from being parsed below.
                    data.`this$0`.mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val refundClient = response.body().toString()
                    // The body must be JSON with a string responseData. A missing key or bad JSON
                    // throws into the catch below.
                    val responseData = JSONObject(refundClient).getString("responseData")
                    val decode = Des3Util.decode(responseData)
                    Logger.json(decode)
                    // Example: decoded text {"code":"0000","response":"X"} starts WebActivity with
                    // url X, while {"code":"1001","msg":"M"} shows M as a toast.
                    if (JSONObject(decode).getString("code") == "0000") {
                        data.`this$0`.startActivity(Intent(data.`this$0`.context, WebActivity::class.java).putExtra("type", "2").putExtra("url", JSONObject(decode).getString("response")).putExtra("goodsSourceNum", data.`$data`.goodsSourceNum))
                    } else {
                        ToastUtil.ToastCenter(data.`this$0`.context, JSONObject(decode).getString("msg"))
                    }
                } catch (e: Exception) {
                    // Both failure paths, this catch and onError, reset imgString to an empty
                    // string.
                    data.`this$0`.imgString = ""
                    e.printStackTrace()
                    ToastUtil.ToastCenter(data.`this$0`.context, "获取签约状态异常。")
                }

            }

            // Unlike onSuccess, this path shows the toast before it tries to dismiss the loading
            // dialog.
            override fun onError(response: Response<String>) {
                data.`this$0`.imgString = ""
                ToastUtil.ToastCenter(data.`this$0`.context, "服务器错误")
                try {
                    data.`this$0`.mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    override fun cancel() {
        // Cancel sends no request, and the loading dialog is never shown.
        commonDialog.dismiss()
    }
}
