/*
 * On click, this shows the tip dialog, then creates an AMapLocationClient from the activity's
 * application context and starts it. The listener it registers gets this instance and a Ref to the
 * client, so MapLocationListener can stop that client once the first fix arrives.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.amap.api.location.AMapLocationClient
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref

class MapNavClickListener(
    val callback: GetInfoCallback?,
    val pmsGoodsLuInfo: OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback?.activity?.mTipDialog?.show()
        val locationClient = Ref.ObjectRef<Any?>()
        locationClient.element = AMapLocationClient(callback?.activity?.applicationContext)
        (locationClient.element as AMapLocationClient).startLocation()
        (locationClient.element as AMapLocationClient).setLocationListener(MapLocationListener(this, locationClient))
    }
}
