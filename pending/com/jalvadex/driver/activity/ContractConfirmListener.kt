/*
 * Handles the two buttons of a confirmation dialog for a contract check. Confirm closes the
 * dialog, shows the activity's progress dialog and posts the carrier number and goods source
 * number as encrypted request data. The encrypted responseData in the reply is decoded: code
 * "0000" opens WebActivity with the returned response as its URL, and any other code shows the
 * server's msg in a toast. Cancel only closes the dialog. Activity state is reached through
 * owner.callback.activity.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * owner supplies the activity and its progress dialog; commonDialog is the dialog this listener
 * closes on either button.
 */
class ContractConfirmListener(private val owner: ImageOptionsListener, private val commonDialog: CommonDialog): CommonDialog.MessageListener {
    override fun confirm() {
        commonDialog.dismiss()
        owner.callback.activity.mTipDialog.show()
        val requestBody = HashMap<String, Any?>()
        requestBody["carrierNum"] = App.get("carrierNum", "")
        requestBody["goodsSourceNum"] = owner.callback.activity.goodsSourceNum
        // Gson turns the map into a JSON object with exactly these two keys, and that text is what
        // gets encrypted.
        val requestData = Gson().toJson(requestBody)
        LogUtils.d(requestData)
        // The request body is sent 3DES-encrypted, with spaces stripped
        val encode = Des3Util.encode(requestData)
        OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action").params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Dismissing is guarded so that a failure here does not stop the response
                        // from being handled.
                        try {
                            owner.callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Any parse or decode failure in this block falls to the catch below,
                            // which shows the signing-status error toast.
                            val responseData = JSONObject(response.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            // The decoded text is parsed again for each field read, and only the
                            // exact code "0000" counts as success.
                            if (JSONObject(decode).getString("code") == "0000") {
                                owner.callback.activity.startActivity(Intent(owner.callback.activity.context, WebActivity::class.java).putExtra("type", "2").putExtra("url", JSONObject(decode).getString("response"))
                                        .putExtra("goodsSourceNum", owner.callback.activity.goodsSourceNum))
                            } else {
                                ToastUtil.ToastCenter(owner.callback.activity.context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(owner.callback.activity.context, "获取签约状态异常。")
                        }

                    }

                    // On a network or server failure a toast is shown first, and then the progress
                    // dialog is closed under the same guard.
                    override fun onError(response: Response<String>) {
                        ToastUtil.ToastCenter(owner.callback.activity.context, "服务器错误")
                        try {
                            owner.callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * Cancel sends no request.
     */
    override fun cancel() {
        commonDialog.dismiss()
    }
}
