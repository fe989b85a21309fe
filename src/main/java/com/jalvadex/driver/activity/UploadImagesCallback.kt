/*
 * Handles the server reply to an image upload from OrderPhotoActivity. The body is JSON whose
 * encrypted "responseData" field Des3Util.decode turns into JSON with "code", "msg" and
 * "response". A code of "0000" lets the activity continue through goOnLoad. Any other code
 * re-shows the activity's tip dialog and posts a second encrypted request carrying the carrier and
 * goods-source numbers; if that request succeeds, WebActivity opens on the URL it returns. The
 * activity's mTipDialog is shared by both callbacks and is dismissed at the start of every reply
 * and error handler.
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
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class UploadImagesCallback(private val activity: OrderPhotoActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismissal has its own try so that a failure here does not stop the reply from
            // being parsed.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Any failure from here on lands in the catch below and shows a generic failure toast:
            // a null response, a missing field, a failed decode or non-JSON text.
            var result = response!!.body().toString()
            var obj = JSONObject(result)
            val responseData = obj.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            if (JSONObject(decode).getString("code") == "0000") {
                activity.goOnLoad()
            } else {
                activity.mTipDialog.show()
                // The follow-up request body is the JSON of these two entries, encoded with
                // Des3Util.
                var map = HashMap<String, String>()
                map.put("carrierNum", App.get("carrierNum", ""))
                map.put("goodsSourceNum", activity.goodsSourceNum)
                val mRequestJson = Gson().toJson(map)
                LogUtils.d(mRequestJson)
                val requestString = Des3Util.encode(mRequestJson)
                // Spaces are removed from the encoded text before it is sent as the "requestData"
                // form parameter.
                val noSpaceRequest = requestString.replace(" ".toRegex(), "")//去除空格
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action")
                    .params("requestData", noSpaceRequest).execute(object : StringCallback() {

                        override fun onSuccess(response: Response<String>?) {
                            try {
                                activity.mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                var result = response!!.body().toString()
                                var obj = JSONObject(result)
                                val responseData = obj.getString("responseData")
                                val decode = Des3Util.decode(responseData)
                                Logger.json(decode)
                                if (JSONObject(decode).getString("code") == "0000") {
                                    // WebActivity receives type "2", the decoded "response" value
                                    // as its url, and the goods-source number.
                                    activity.startActivity(
                                        Intent(activity.context,WebActivity::class.java)
                                            .putExtra("type","2")
                                            .putExtra("url",JSONObject(decode).getString("response"))
                                            .putExtra("goodsSourceNum",activity.goodsSourceNum)
                                    )
                                } else {
                                    // A non-"0000" code shows the server's own "msg" text.
                                    ToastUtil.ToastCenter(
                                        activity.context, JSONObject(decode).getString("msg")
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(activity.context, "抢单失败，数据异常。")
                            }
                        }

                        // A transport or HTTP failure of the follow-up request shows a fixed toast
                        // and closes the dialog that was re-shown before sending.
                        override fun onError(response: Response<String>?) {
                            ToastUtil.ToastCenter(activity.context, "服务器错误")
                            try {
                                activity.mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            }
            // This runs after either branch, so the server's "msg" is shown both after goOnLoad
            // and while the follow-up request is still in flight.
            ToastUtil.ToastCenter(activity.context, JSONObject(decode).getString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * A failed upload request closes the dialog and shows a fixed error toast.
     */
    override fun onError(response: Response<String>?) {

        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context,"连接超时")


    }
}
