/*
 * Handles a tap on a pickup task's location control. onClick wraps the tap in an AspectJ join
 * point and closure and passes them to the double-click aspect; the closure's run calls
 * onClickAroundBody0. That method stops with a toast if any task has showQcsbBtn "hide", and asks
 * for permissions if fine location is denied. Otherwise it shows the adapter's tip dialog and
 * starts a one-shot Baidu location request. LocationListener takes the fix, stops the client and
 * posts the coordinates on the shared MapBean object as a sticky EventBus event.
 */
package com.jalvadex.driver.fragment.driver

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.MapBean
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.ToastUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

/**
 * Click handler for one task row; the click logic reaches the task list, context and tip dialog
 * through adapter.
 */
internal class LocationClickListener
(private val adapter: WaitPickGoodsFragment.TaskAdapter, private val data: WaitPickBean.ResponseBean, private val holder: WaitPickGoodsFragment.TaskAdapter.MyHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        // 点击经由防重复点击切面执行
        val point = Factory.makeJP(joinPointPart, this, this, it)
        // The state array holds this listener, the view and the join point in that order; run
        // casts them back by index, so the two must stay in step.
        val closure = object : AroundClosure(arrayOf<Any?>(this, it, point)) {
            override fun run(os: Array<Any?>?): Any? {
                val state = this.state
                onClickAroundBody0(
                    (state[0] as LocationClickListener),
                    (state[1] as View),
                    (state[2] as JoinPoint),
                )
                return null
            }
        }
        // onClick never calls onClickAroundBody0 itself; the body runs only when the aspect
        // invokes the closure's run.
        AspectDoubleClick.aspectOf().onClickListener(closure.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val joinPointPart: JoinPoint.StaticPart

        /**
         * Built once when the companion is initialised; makeJP in onClick pairs this static part
         * with each call's target and view.
         */
        init {
            val factory = Factory("WaitPickGoodsFragment.kt", LocationClickListener::class.java)
            joinPointPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.driver.LocationClickListener",
                    "android.view.View", "it", "", "void"
                ), 464
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: LocationClickListener, it: View, point: JoinPoint) {
            val adapter = listener.adapter
            var count = 0

            // adapter.list must be non-null or the !! throws. With three tasks, one of them
            // "hide", count is 1, so the toast shows and nothing else happens.
            for (responseBean in adapter.list!!) {
                if (responseBean.showQcsbBtn == "hide") {
                    count++
                }
            }
            if (count != 0) {
                ToastUtil.ToastShort(adapter.context, "存在上报订单");
                return;
            }

            // Only fine location is checked. When it is denied, six permissions are requested with
            // request code 0 and no location starts on this tap, so the user must tap again after
            // granting; adapter.context must be an Activity for the cast.
            if (ContextCompat.checkSelfPermission(adapter.context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(adapter.context, "请先授予定位权限");
                ActivityCompat.requestPermissions(
                    adapter.context as Activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_SYNC_SETTINGS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    0
                );
            } else {
                // A new client is made on every allowed tap, and its listener keeps it so it can
                // stop it after the first result.
                val mLocationClient = LocationClient(adapter.context)
                //配置定位SDK参数
                var option: LocationClientOption? = LocationClientOption()
                option!!.setIsNeedAddress(true)
                //可选，设置定位模式
                //LocationMode. Hight_Accuracy：高精度；
                //LocationMode. Battery_Saving：低功耗；
                //LocationMode. Device_Sensors：仅使用设备；
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                option.setCoorType("gcj02")
                //可选，设置返回经纬度坐标类型
                //gcj02：国测局坐标；
                //bd09ll：百度经纬度坐标；
                //bd09：百度墨卡托坐标；
                option.setScanSpan(0)
                //可选，设置发起定位请求的间隔，int类型，单位ms
                //如果设置为0，则代表单次定位，即仅定位一次
                option.setIsNeedLocationDescribe(true)//可选，设置是否需要地址描述
                option.setNeedDeviceDirect(false)
                //可选，设置是否需要设备方向结果
                option.setLocationNotify(true)
                //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
                option.setIgnoreKillProcess(true)
                //可选，定位SDK内部是一个service，并放到了独立进程。
                //设置是否在stop的时候杀死这个进程，即setIgnoreKillProcess(true)为不杀死
                option.setIsNeedLocationPoiList(true) //可选，是否需要周边POI信息
                option.SetIgnoreCacheException(false)
                //可选，设置是否收集Crash信息
                option.setOpenGps(true)
                //可选，设置是否开启Gps定位
                option.setIsNeedAltitude(false)
                //可选，设置返回的定位结果是否包含海拔信息
                mLocationClient.setLocOption(option)
                // mTipDialog must be non-null here; it is shown just before the request starts.
                adapter.mTipDialog!!.show()
                mLocationClient.start()
                mLocationClient.registerLocationListener(LocationListener(mLocationClient))
            }
        }
    }

    // Receives the result of one request for the client it was built with.
    class LocationListener internal constructor(private val mLocationClient: LocationClient) : BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        override fun onReceiveLocation(location: BDLocation?) {
            //获取纬度信息
            var la: Double = location!!.latitude
            //获取经度信息
            var lo: Double = location!!.longitude

            // Stopping on the first callback keeps each tap to a single fix.
            mLocationClient.stop()
            // MapBean is a single shared object, so each fix overwrites the previous coordinates
            // instead of making a new value.
            val mapBean = MapBean
            mapBean.latitude = la.toString()
            mapBean.longitude = lo.toString()
            // A sticky post stays in EventBus, so a subscriber that registers later still gets the
            // last MapBean; coordinates travel as strings, e.g. 31.23 becomes "31.23".
            EventBus.getDefault().postSticky(mapBean)
        }
    }


}
