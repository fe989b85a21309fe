/*
 * Opens OrderPhotoActivity on click with type set to "1". It passes the order's sign status, goods
 * source number, waybill number and status, and the activity's load and unload addresses.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.jalvadex.driver.bean.OrderDetailBean

class InfoPhotoClickListener(private val callback: GetInfoCallback, private val bean: OrderDetailBean) : View.OnClickListener {


    override fun onClick(it: View) {
        // The bean fields and the activity addresses are read when the click happens, not when the
        // listener is built.
        callback.activity.startActivity(Intent(callback.activity.context, OrderPhotoActivity::class.java).putExtra("sign_status", bean.response.goodInfo.signstatus).putExtra("goodsSourceNum", bean.response.goodInfo.goodsSourceNum).putExtra("waybillNum", bean.response.goodInfo.waybillNum).putExtra("type", "1").putExtra("status", bean.response.goodInfo.status).putExtra("status", bean.response.goodInfo.status).putExtra("loadAddress", callback.activity.loadAddress).putExtra("unloadAddress", callback.activity.unloadAddress))
    }
}
