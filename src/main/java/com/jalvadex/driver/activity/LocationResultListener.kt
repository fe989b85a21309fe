/*
 * Handles an AMap location result by dismissing the tip dialog and stopping the client. It then
 * opens Baidu Map driving directions from the current address to the goods address, or shows a
 * toast when no address was obtained.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.net.Uri
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref

class LocationResultListener(val outer: LocationClickListener, val mLocationClient: Ref.ObjectRef<AMapLocationClient>) : AMapLocationListener {

    override fun onLocationChanged(amapLoc: AMapLocation?) {
        try {
            // A failed dismissal is only printed, so the location result is still processed.
            outer.outer.outer.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //获取定位信息
        System.out.println(amapLoc!!.getAddress())
        // Stopping the client here prevents later updates from opening navigation again.
        if (mLocationClient.element!!.isStarted) {
            mLocationClient.element!!.stopLocation()
        }
        // An address of length zero counts as no location, and its error info is logged instead.
        if (amapLoc?.getAddress()!!.length > 0) {
            try {
                val intent = Intent()
                intent.setData(
                    Uri.parse(
                        "baidumap://map/direction?origin_region=" + Uri.encode(amapLoc.getAddress()) + "&origin=" + Uri.encode(amapLoc.getAddress()) + "&destination=" + Uri.encode(outer.pmsGoodsLuInfo.address) + "&mode=driving"
                    )
                )
                outer.outer.outer.startActivity(intent)
            } catch (e: Exception) {
                // startActivity throws when no installed app handles the baidumap scheme, so this
                // toast asks the user to install Baidu Map first.
                ToastUtil.ToastShort(outer.outer.outer.context,"请先安装百度地图")
            }
        } else {
            System.out.println(amapLoc?.getErrorInfo())
            ToastUtil.ToastCenter(outer.outer.outer.context, "未获取到位置信息")
        }
    }
}
