/*
 * On click, shows the activity's tip dialog and starts an AMap location request, whose result goes
 * to LocationResultListener together with the goods location info.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.amap.api.location.AMapLocationClient
import com.jalvadex.driver.bean.OrderDetailBean

class LocateClickListener(
    private val activity: PjOrderDetailActivity,
    private val pmsGoodsLuInfo: OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean
) : View.OnClickListener {

    override fun onClick(it: View) {
        activity.mTipDialog.show()
        val mLocationClient = AMapLocationClient(activity.applicationContext)
        //异步获取定位结果
        mLocationClient.startLocation()

        // The client is passed to the result listener so that it can stop location once a result
        // arrives.
        mLocationClient.setLocationListener(LocationResultListener(activity, pmsGoodsLuInfo, mLocationClient))
    }
}
