/*
 * Handles the server reply to a location upload for WaitPickGoodsFragment. The body's responseData
 * field is Des3-decoded and parsed as JSON. On code 0000 with isClose "false", the shared location
 * client is stopped and the fragment's handler is asked to run again later. A network error only
 * dismisses the fragment's tip dialog.
 */
package com.fenlelor.ntocc.fragment.driver

import com.fenlelor.ntocc.utils.Des3Util
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class LocationUploadCallback(private val listener: WaitPickGoodsFragment.MyLocationListener) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            val body = response!!.body().toString()
            val jsonObject = JSONObject(body)
            val responseData = jsonObject.getString("responseData")
            val result = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----$result")
            val jsonObject1 = JSONObject(result)
            val code = jsonObject1.getString("code")
            if (code == "0000") { //上传位置成功
                LogUtils.d("上传位置成功-------------------------")
                val response = jsonObject1.getJSONObject("response")
                val isClose = response.getString("isClose")
                // Only the exact string "false" reschedules; any other isClose value leaves this
                // reply with nothing scheduled.
                if (isClose == "false") {
                    LogUtils.d("继续上传-------------------------")
                    WaitPickGoodsFragment.mLocationClient!!.stop()
                    // 1000 * 60 * 5 = 300000 ms, so message 0 reaches the fragment's handler five
                    // minutes later.
                    listener.fragment.handler.sendEmptyMessageDelayed(0, 1000 * 60 * 5.toLong())
                }
            }
        } catch (e: Exception) {
            // A missing field, bad JSON or a failed decode is only printed, so nothing is
            // rescheduled.
            e.printStackTrace()
        }

    }

    override fun onError(response: Response<String>?) {
        listener.fragment.mTipDialog!!.dismiss()
    }
}
