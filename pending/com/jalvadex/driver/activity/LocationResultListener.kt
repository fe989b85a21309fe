/*
 * Handles one AMap location result for the order detail screen by closing the activity's tip
 * dialog, stopping the location client and, when an address came back, opening a Baidu Map driving
 * route from that address to the goods address. With no address it shows a centred toast.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.net.Uri
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.ToastUtil

/**
 * Keeps the activity whose dialog, context and startActivity are used, the goods entry that gives
 * the destination, and the client to stop once a result arrives.
 */
class LocationResultListener(
    private val activity: PjOrderDetailActivity,
    private val pmsGoodsLuInfo: OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean,
    private val locationClient: AMapLocationClient
) : AMapLocationListener {

    override fun onLocationChanged(p0: AMapLocation?) {
        try {
            // Dismissed before anything else so the tip dialog closes on every result; a dismiss
            // failure is only logged.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        println(p0!!.address)

        // Stopping after the first result means one click leads to at most one navigation request.
        if (locationClient.isStarted)
            locationClient.stopLocation()

        if (p0.address.isNotEmpty())
            // Baidu Map driving route from the current address to the goods address; startActivity
            // throws when no app handles this link, which shows the install prompt.
            try {
                val intent = Intent()
                // Both origin fields get the same current address; Uri.encode percent-encodes each
                // address, so a space in "A B" becomes "A%20B" and cannot break the query string.
                intent.data = Uri.parse(
                    "baidumap://map/direction?origin_region=" + Uri.encode(p0.address) + "&origin=" + Uri.encode(p0.address)
                            + "&destination=" + Uri.encode(pmsGoodsLuInfo.address) + "&mode=driving"
                )

                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.ToastShort(activity.context, "请先安装百度地图")
            }
        else
            ToastUtil.ToastCenter(activity.context, "未获取到位置信息")
    }
}
