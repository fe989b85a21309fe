/*
 * Handles the encrypted response of a location upload for WaitPickGoodsFragment. It decodes
 * responseData with Des3, and when the code is 0000 and isClose is false it stops the fragment's
 * location client and schedules the next round through the fragment handler. Errors only dismiss
 * the tip dialog.
 */
package com.jalvadex.driver.fragment.driver

import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.utils.Des3Util
import org.json.JSONObject

/**
 * Function: 上传位置接口回调
 */
//上传位置
class MyLocationUploadCallback(var locationListener: WaitPickGoodsFragment.MyLocationListener) :
    StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            val body = response!!.body().toString()
            val responseData = JSONObject(body).getString("responseData")
            val responseStr = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----$responseStr")
            val jsonObject = JSONObject(responseStr)

            if (jsonObject.getString("code") == "0000") {
                LogUtils.d("上传位置成功-------------------------")
                val response = jsonObject.getJSONObject("response")
                val isClose = response.getString("isClose")
                if (isClose == "false") {
                    LogUtils.d("继续上传-------------------------")
                    //先停止上传位置
                    WaitPickGoodsFragment.mLocationClient!!.stop()
                    // Message 0 is delayed by 5 × 60 × 1000 = 300000 ms, which is five minutes.
                    // Any other isClose value ends the cycle.
                    locationListener.fragment.handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000.toLong())
                }
            }
        } catch (e: Exception) {
            // Parse or decode failures are only printed, so no next round is scheduled.
            e.printStackTrace()
        }
    }

    override fun onError(response: Response<String>?) {
        try {
            locationListener.fragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
