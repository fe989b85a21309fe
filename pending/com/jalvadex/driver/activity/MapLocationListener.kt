/*
 * This receives the location fix started by MapNavClickListener and stops the shared
 * AMapLocationClient held in the Ref. It then launches an external map app's driving-direction URI
 * that runs from the current address to the goods location's address. The tip dialog shown by the
 * click is dismissed first.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.net.Uri
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref

class MapLocationListener(val clickListener: MapNavClickListener?, val locationClient: Ref.ObjectRef<*>) : AMapLocationListener {

    override fun onLocationChanged(p0: AMapLocation?) {
        try {
            clickListener?.callback?.activity?.mTipDialog?.dismiss()
        }catch (e:java.lang.Exception){
            e.printStackTrace()

        }
        println(p0!!.address)

        // Stopping the same client instance that delivered this fix prevents any further location
        // callbacks.
        if ((locationClient.element as AMapLocationClient).isStarted)(locationClient.element as AMapLocationClient).stopLocation()

        // An empty address gets a no-location toast instead of a navigation attempt.
        if (p0.address.length > 0) {
            try {
                val intent = Intent()
                intent.data = Uri.parse("baidumap://map/direction?"
                        + "origin_region=" + Uri.encode(p0.address) //起点所在区域
                        + "&origin=" + Uri.encode(p0.address)  //起点
                        + "&destination=" + Uri.encode(clickListener?.pmsGoodsLuInfo?.address) //终点
                        + "&mode=driving") //驾车路线规划

                clickListener?.callback?.activity?.startActivity(intent)
            } catch (e: Exception) {
                // If no app handles the URI, startActivity throws and this install-prompt toast is
                // shown.
                ToastUtil.ToastShort(clickListener?.callback?.activity?.context,"请先安装百度地图")
            }
        }else{
            ToastUtil.ToastCenter(clickListener?.callback?.activity?.context,"未获取到位置信息")
        }
    }

}
