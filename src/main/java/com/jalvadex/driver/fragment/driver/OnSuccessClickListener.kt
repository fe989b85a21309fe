/*
 * Handles the sign-confirm click for an on-way waybill. Signing is refused while
 * GoodsOnWayFragment.count is nonzero; otherwise a single location fix is requested while the
 * fragment's tip dialog is shown. When the fix arrives, the listener stops the client, hides the
 * dialog, and compares the fix's adCode with the areaCode of each "end_unloading" stop in the
 * response bean. SignActivity is launched with the bean's goods and consignee fields only when no
 * check fails, and a missing adCode re-clicks tv_sign_confirm to locate again.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.fenlelor.ntocc.R
import com.lidroid.xutils.util.LogUtils
import com.jalvadex.driver.activity.SignActivity
import com.jalvadex.driver.bean.OnWayBean
import com.jalvadex.driver.utils.ToastUtil

/**
 * Needs the fragment's mTipDialog to be non-null by click time, since it is dereferenced with !!
 * before locating starts.
 */
internal class OnSuccessClickListener(
    private val fragment: GoodsOnWayFragment,
    private val responseBean: OnWayBean.ResponseBean
) :
    View.OnClickListener {

    override fun onClick(it: View) {
        // Any nonzero count, positive or negative, blocks signing with a prompt to confirm
        // unloading first.
        if (GoodsOnWayFragment.count != 0) {
            ToastUtil.ToastShort(fragment.context, "请先卸货确认")
            return
        }

        // A new client and option set are built on every click, so each click runs its own
        // independent one-shot location request.
        val mLocationclient = LocationClient(fragment.context)
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy //可选，设置定位模式，默认高精度
        option.setCoorType("gcj02")//可选，设置返回经纬度坐标类型，默认gcj02
        option.setScanSpan(0)//可选，设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        option.setIsNeedLocationDescribe(true)//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false)//可选，设置是否需要设备方向结果
        option.setLocationNotify(true)//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true)//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationPoiList(true)//可选，设置是否需要POI结果，可以在BDLocation.getPoiList()中获得
        option.SetIgnoreCacheException(false)  //可选，默认false，设置是否收集CRASH信息，默认收集,设置收集Crash信息，默认收集
        option.isOpenGps = true//可选，默认false，设置是否开启gps定位。设置是否打开gps进行定位
        option.isNeedAltitude = false//可选，设置定位结果是否包括海拔高（setIsNeedAltitude()属性），默认为false

        mLocationclient.setLocOption(option)
        fragment.mTipDialog!!.show()
        mLocationclient.start()


        // The listener is registered after start(), and its callback does all remaining work;
        // onClick returns before any fix arrives.
        mLocationclient.registerLocationListener(object : BDAbstractLocationListener() {

            override fun onReceiveLocation(location: BDLocation) {

                try {
                    // Stopping here keeps the request to one fix; failures are swallowed so the
                    // dialog is still dismissed.
                    mLocationclient.stop()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try { fragment.mTipDialog!!.dismiss() } catch (e: java.lang.Exception) { e.printStackTrace() }
                // The string form of Double.MIN_VALUE in the longitude counts as a failed fix, and
                // the method ends without signing.
                if ("" + location.longitude == "4.9E-324") {
                    ToastUtil.ToastShort(fragment.context, "定位异常，请检查手机！")
                    LogUtils.d("定位异常，请检查手机！")
                    return
                }

                for (responseLu in responseBean.pmsGoodsLuInfos) {
                   println(responseLu.positionType)
                    // Only stops of this position type are checked; with none in the list the loop
                    // does nothing and signing proceeds.
                    if (responseLu.positionType == "end_unloading"){
                       var latAddress =  responseLu.latAddress
                        var lngAddress =  responseLu.lngAddress
                        println(latAddress)
                        println(lngAddress)

                            // 获取到的位置信息
                            val locLatLng = LatLng(location.latitude, location.longitude)
                            // A null or unparsable coordinate gives null and skips the distance
                            // step, which is only logged and never limits signing.
                            val latitude =  latAddress?.toDoubleOrNull()
                            val longitude =  lngAddress?.toDoubleOrNull()
                            if (latitude != null && longitude != null) {
                                // 规定的装卸货的位置信息
                                val latLng = LatLng(latitude, longitude)
                                val distance = DistanceUtil.getDistance(locLatLng, latLng)
                                LogUtils.d("误差距离----$distance")
                            }
                            val areaCode = responseLu.areaCode
                            LogUtils.d("areaCode-----------" + areaCode)
                            LogUtils.d("adCode--------------" + location.adCode)
                            // Without an adCode the area check cannot run, so the confirm button
                            // is clicked again to start a fresh request; requireView throws if the
                            // fragment has no view, which the catch absorbs.
                            if (location.adCode == null) {
                                ToastUtil.ToastShort(
                                    fragment.context,
                                    "获取当前位置异常，请重新获取"
                                )
                                LogUtils.d("获取当前位置异常，请重新获取")
                                // 重新触发签收确认按钮以再次定位
                                try {
                                    fragment.requireView()
                                        .findViewById<TextView>(R.id.tv_sign_confirm).callOnClick()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                return
                            }

                    // This is plain string equality, so a null areaCode against a real adCode
                    // fails, and the first mismatching stop ends the check.
                    if (responseLu.areaCode != location.adCode) {
                        ToastUtil.ToastShort(fragment.context, "当前位置不在最终卸货点范围内")
                        return
                    }
                        }
                    }
                // Reached only when every "end_unloading" stop matched or none existed.
                startSign()
            }

        })

    }

    /**
     * Copies the waybill fields from the response bean into extras and opens SignActivity from the
     * fragment.
     */
    private fun startSign() {
        val intent = Intent(
            fragment.context,
            SignActivity::class.java
        )
        intent.putExtra(
            "goodsType",
            responseBean.goodsType
        )
        intent.putExtra(
            "goodsNumber",
            if (responseBean.goodsNumber == null) "" else responseBean.goodsNumber
        )
        intent.putExtra(
            "goodsunit",
            responseBean.goodsunit
        )
        intent.putExtra(
            "shipperPhone",
            responseBean.shipperPhone
        )
        // Marks the sign screen as a sign-in action with a fixed value.
        intent.putExtra("type", "sign_in")
        intent.putExtra("waybillNum", responseBean.waybillNum)
        intent.putExtra("takePerson", responseBean.takePerson)
        intent.putExtra("takePersonPhone", responseBean.takePersonPhone)
        intent.putExtra("goodsPackCode", responseBean.goodsPackCode)
        intent.putExtra("goodsTypeCode", responseBean.goodsTypeCode)
        intent.putExtra("goodsunitCode", responseBean.goodsUnitCode)
        intent.putExtra("goodsCube", responseBean.goodsCube)
        intent.putExtra("goosWeight", responseBean.goosWeight)
        intent.putExtra("goodsName", responseBean.goodsName)
        fragment.startActivity(intent)

    }}
