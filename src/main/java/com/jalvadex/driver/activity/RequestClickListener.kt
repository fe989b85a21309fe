/*
 * Sends a goods-node list request for an order: on click it gathers the carrier number and goods
 * source number into JSON, encodes it with Des3Util and posts it, leaving the reply to
 * ResponseCallback.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util

//请求点击事件
class RequestClickListener(private val activity: CancelOrderDetailActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val stringExtra = activity.intent.getStringExtra("goodsSourceNum")
        activity.mTipDialog.show()
        val map: HashMap<String, String> = hashMapOf()
        map["carrierNum"] = App.get("carrierNum", "")
        map["goodsSourceNum"] = stringExtra
        val encode = Gson().toJson(map)
        LogUtils.d(encode)
        activity.mTipDialog.show()
        // Whitespace is removed from the encoded text before it is sent as the requestData
        // parameter.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action")
                .params("requestData", Des3Util.encode(encode).replace(" ".toRegex(), ""))
                .execute(ResponseCallback(activity))
    }

}
