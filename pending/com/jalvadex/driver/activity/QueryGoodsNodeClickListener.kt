/*
 * On click, reads the goodsSourceNum extra and the stored carrierNum, shows the activity's tip
 * dialog, encrypts them as JSON with Des3Util and posts the result, passing this listener to
 * GoodsNodeResponseCallback for the reply.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util

class QueryGoodsNodeClickListener(private val callback: GetInfoCallback) : View.OnClickListener {

  override fun onClick(it: View?) {
    // The extra must be present, since the !! below throws on null.
    val goodsSourceNum = callback.activity!!.intent.getStringExtra("goodsSourceNum")
    callback.activity!!.mTipDialog.show()
    val map = HashMap<String, String>()
    map["carrierNum"] = App.get("carrierNum", "")
    map["goodsSourceNum"] = goodsSourceNum!!
    // Yields a flat JSON object of the two string fields.
    val json = Gson().toJson(map)
    LogUtils.d(json)
    callback.activity!!.mTipDialog.show()
    val data = Des3Util.encode(json)
    val url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action"
    // the encrypted payload is sent with all spaces removed
    OkGo.post<String>(url).params("requestData", data.replace(" ".toRegex(), ""))
        .execute(GoodsNodeResponseCallback(this)
        )
  }
}
