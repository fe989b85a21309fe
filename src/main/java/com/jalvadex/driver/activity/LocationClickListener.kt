/*
 * Routes navigation clicks through the double-click aspect, which runs clickBody. onClick wraps
 * the listener, view and join point in a LocationClickClosure. clickBody needs fine location
 * permission. It then shows the tip dialog, starts an AMapLocationClient and attaches a
 * LocationResultListener that handles the first result.
 */
package com.jalvadex.driver.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

//调取百度地图
class LocationClickListener(
    val outer: GetInfoCallback,
    val pmsGoodsLuInfo: OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        //防止多次点击
        AspectDoubleClick.aspectOf().onClickListener(
            LocationClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once in the companion init and shared by every onClick.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("YsOrderDetailActivity.kt", LocationClickListener::class.java)
            // Same method-execution signature as the other click listener, but for its own
            // onClick(View).
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$12",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 1053
            )
        }

        @JvmStatic
        fun clickBody(listener: LocationClickListener, it: View?, point: JoinPoint) {

            // Without fine location permission no location is requested.
            if (ContextCompat.checkSelfPermission(
                    listener.outer.outer.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The request uses code 0 and nothing here handles its result.
                ActivityCompat.requestPermissions(
                    listener.outer.outer.context,
                    arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
                    0
                )

                // Because this returns, the user must click again after granting permission before
                // any location starts.
                return
            }
            // The dialog stays up until LocationResultListener dismisses it on the first result.
            listener.outer.outer.mTipDialog.show()
            //声明AMapLocationClient类对象
            val mLocationClient: Ref.ObjectRef<AMapLocationClient> = Ref.ObjectRef()
            // The client is built on the application context rather than the activity.
            mLocationClient.element = AMapLocationClient(listener.outer.outer.applicationContext)
            //启动定位接口
            mLocationClient.element?.startLocation()
            //设置定位监听
            mLocationClient.element?.setLocationListener(
                LocationResultListener(
                    listener,
                    mLocationClient
                )
            )
        }
    }
}
