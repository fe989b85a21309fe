/*
 * Handles the network reply that loads the right list. Both outcomes first close the activity's
 * tip dialog. On success, the body's responseData field goes through Des3Util.decode and is
 * parsed. When code is "0000", its response list becomes the right adapter's data; any other code
 * shows the reply's msg in a toast.
 */
package com.jalvadex.driver.activity

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.bean.OrderCityBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.LargeUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class RightAdapterUpdateData1(private val adapter: FeeDetailActivity.RightAdapter) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try{
            adapter.activity.mTipDialog.dismiss()
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            // Any failure from here on, such as a null response, a missing field or bad JSON from
            // decode or Gson, lands in the catch, which shows a generic failure toast.
            val returnMsg = response!!.body().toString()
            val responseData = JSONObject(returnMsg).getString("responseData")
            val decode = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----" + decode)

            LargeUtils.i("解密数据", decode)
            val jsonObject = JSONObject(decode)
            val code = jsonObject.getString("code")

            if (code == "0000") {
                val gson = Gson()
                val entity = gson.fromJson(decode, OrderCityBean::class.java)
                val dataBeen = entity.response

                // A "0000" reply with no response field leaves the old rows on screen and only
                // shows a toast.
                if (dataBeen == null) {
                    ToastUtil.ToastCenter(adapter.context, "没有查询到数据")
                    return
                } else {
                    adapter.activity.rightAdapter!!.data = dataBeen
                    adapter.notifyDataSetChanged()
                }
            } else {
                ToastUtil.ToastCenter(adapter.context, JSONObject(decode).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(adapter.context, "请求失败")
        }


    }

    /**
     * Every error reaching this callback gets the same connection-timeout toast.
     */
    override fun onError(response: Response<String>?) {
        try{
            adapter.activity.mTipDialog.dismiss()
        }catch (e: Exception){
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(adapter.context, "连接超时")
    }

}
