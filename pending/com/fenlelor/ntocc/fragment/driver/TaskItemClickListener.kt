/*
 * Handles a tap on a waiting-pickup task row: it checks some preconditions, takes one location fix
 * and, when the driver is in the loading area, reports the departure. onClick refuses when any row
 * in the adapter's list is already marked "hide", then requires fine-location permission, then
 * starts a LocationClient whose listener does the rest. That listener compares the fix's adCode
 * with each start_loading stop's areaCode, starts the shipping-location API and posts an encrypted
 * request. A "0000" reply hides the row's upload button, marks the row in the adapter's list and
 * signals the adapter's handler. The adapter's tip dialog is shown during each wait, and static
 * fields on WaitPickGoodsFragment hold the waybill data as shared state.
 */
package com.fenlelor.ntocc.fragment.driver

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.bean.WaitPickBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

/**
 * Bound to one row: data is that row's bean, holder its views, and position its index in
 * adapter.list, which is later used to mark the row as reported.
 */
internal class TaskItemClickListener(private val adapter: WaitPickGoodsFragment.TaskAdapter, private val data: WaitPickBean.ResponseBean, private val holder: WaitPickGoodsFragment.TaskAdapter.MyHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Counts rows whose showQcsbBtn is "hide", which is what a successful report below sets,
        // so once any row has been reported, taps on every row stop here.
        var isReportPrice = 0
        for (data in adapter.list!!) {
            if (data.showQcsbBtn == "hide") {
                isReportPrice++
            }
        }
        if (isReportPrice != 0) {
            ToastUtil.ToastShort(adapter.context, "存在上报订单")
            return
        }
        // A result of -1 is PackageManager.PERMISSION_DENIED; the method asks for a batch of
        // permissions with request code 0 and returns, so the driver must tap again after
        // granting.
        if (ContextCompat.checkSelfPermission(adapter.context!!, android.Manifest.permission.ACCESS_FINE_LOCATION) == -1) {
            ToastUtil.ToastShort(adapter.context, "请先授予定位权限")
            ActivityCompat.requestPermissions(adapter.context as Activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_SYNC_SETTINGS,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE), 0)//授权
            return
        }
        //声明LocationClient类
        val locationClient = LocationClient(adapter.context)
        val option = LocationClientOption()
        option.setIsNeedAddress(true) //可选，是否需要地址信息，默认为不需要，即参数为false
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("gcj02")
        option.setScanSpan(0)
        option.setIsNeedLocationDescribe(true) //可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false) //可选，设置是否需要设备方向结果
        option.setLocationNotify(true) //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(true) //可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationPoiList(true) //可选，默认false，设置是否需要Poi结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false) //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true) //可选，默认false，设置是否开启Gps定位
        option.setIsNeedAltitude(false) //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        locationClient.setLocOption(option)
        // The dialog stays up until the first location callback dismisses it.
        adapter.mTipDialog!!.show()
        locationClient.start()
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                try {
                    // Stopping on the first callback makes the lookup one-shot; a failure to stop
                    // is only printed.
                    locationClient.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val curProvince = location.province
                val curCity = location.city
                val curDistrict = location.district
                val curStreet = location.street
                // curLocation is only printed and takes no part in the checks below.
                val curLocation = curProvince + "," +
                        curCity + curDistrict +
                        curStreet + location.latitude
                println(curLocation)
                println(location.latitude)
                println(location.longitude)
                adapter.mTipDialog!!.dismiss()
                // The longitude is turned into a string and compared with a fixed literal; a match
                // is treated as a failed fix and aborts with a toast.
                val speed = "" + location.longitude
                if (speed == "4.9E-324") {
                    ToastUtil.ToastShort(adapter.context, "定位异常，请检查手机！")
                    LogUtils.d("定位异常，请检查手机！")
                    return
                }
                for (responseBean in data.goodsLuInfos!!) {

                    println(responseBean.positionType)

                    if (responseBean.positionType == "start_loading") { //判断当前位置是否符合上传条件
                        val latAddress = responseBean.latAddress
                        val lngAddress = responseBean.lngAddress
                        println(latAddress)
                        println(lngAddress)
                        val latLngStart = LatLng(location.latitude, location.longitude)
                        val latLngEnd = LatLng(latAddress.toDouble(), lngAddress.toDouble())
                        // The distance is only logged; whether the report goes ahead depends on
                        // the area-code check alone.
                        val distance = DistanceUtil.getDistance(latLngStart, latLngEnd)
                        LogUtils.d("误差距离----$distance")

                        //获取当前设备所在城市的区域编码
                        LogUtils.d("areaCode-----------" + responseBean.areaCode)
                        LogUtils.d("adCode--------------" + location.adCode)
                        // With no adCode, the code programmatically clicks the row's bt_upload
                        // button so its click listener runs again, shows a retry toast and
                        // returns; if adCode is present but is not equal to the stop's areaCode,
                        // it stops with an out-of-range toast.
                        if (location.adCode == null) {
                            try {
                                holder.itemView.findViewById<Button>(R.id.bt_upload).callOnClick()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            LogUtils.d("获取当前位置异常，请重新获取")
                            ToastUtil.ToastShort(adapter.context, "获取当前位置异常，请重新获取")
                            return
                        } else if (responseBean.areaCode != location.adCode) {
                            ToastUtil.ToastShort(adapter.context, "当前位置不在起始装货点范围内")
                            return
                        }

                        //满足条件

                        //开始上传
                        LogUtils.d("开始上送---------------------------------------------------")

                        //上传位置
                        WaitPickGoodsFragment.waybillNum = data.waybillNum
                        // These static fields are written before any upload result is known, so
                        // they hold this waybill even if the request below fails.
                        WaitPickGoodsFragment.startSubdivisionCode = data.startSubdivisionCode
                        WaitPickGoodsFragment.endSubdivisionCode = data.endSubdivisionCode
                        val info = ShippingNoteInfo()
                        info.shippingNoteNumber = data.waybillNum //运单编号
                        // The sub-waybill number is always the fixed "0000".
                        info.serialNumber = "0000"  //子运单编号
                        info.startCountrySubdivisionCode = data.startSubdivisionCode  //始发国行政区域代码
                        info.endCountrySubdivisionCode = data.endSubdivisionCode  //目的国行政区域代码
                        val list = arrayOf<ShippingNoteInfo>(info)
                        // This is started without waiting for its result; success and failure are
                        // only logged, and the POST below is sent either way.
                        LocationOpenApi.start(adapter.context, list, object : OnResultListener {
                            override fun onSuccess() {
                                LogUtils.d("上传省厅位置成功-----------------------")
                            }

                            override fun onFailure(s: String?, s1: String?) {
                                LogUtils.d("onFailure-----------------------")
                                println(s)
                                println(s1)
                            }
                        })

                        // Shown again for the network call; onSuccess and onError both dismiss it.
                        adapter.mTipDialog!!.show()
                        val params = HashMap<String, String>()
                        params["driverNum"] = App.get("driverNum", "")
                        params["waybillNum"] = data.waybillNum!!
                        params["carNum"] = data.carNum!!
                        // The payload holds driverNum (read from App storage, empty by default),
                        // waybillNum and carNum; the last two are asserted non-null, so a missing
                        // value throws here before any request is sent.
                        var jsonNIO = Gson().toJson(params)
                        LogUtils.d(jsonNIO)
                        jsonNIO = Des3Util.encode(jsonNIO)
                        val post = OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdriverinfo/subLaunch.action")
                        // Every space is stripped from the encoded string before it is sent as the
                        // requestData form field.
                        post.params("requestData", jsonNIO.replace(" ".toRegex(), ""))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    adapter.mTipDialog!!.dismiss()
                                    try {
                                        // The body must be JSON whose responseData decodes to
                                        // further JSON; a null response, a missing key or a decode
                                        // error falls to the catch and shows a generic failure
                                        // toast.
                                        val body = response!!.body().toString()
                                        val jsonObject = JSONObject(body)
                                        val responseData = jsonObject.getString("responseData")
                                        val result = Des3Util.decode(responseData)
                                        LogUtils.d("解密数据-----$result")
                                        val jsonObject1 = JSONObject(result)
                                        val code = jsonObject1.getString("code")
                                        // Only code "0000" counts as success; any other code still
                                        // reaches the msg toast below.
                                        if (code == "0000") {
                                            // Hides this row's upload button and marks the row
                                            // "hide" in adapter.list, which makes the check at the
                                            // top of onClick block later taps; an error while
                                            // marking the row is ignored.
                                            holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.GONE
                                            try {
                                                (adapter.list!![position] as WaitPickBean.ResponseBean).showQcsbBtn = "hide"
                                            } catch (e: Exception) {
                                            }

                                            WaitPickGoodsFragment.carNum = data.carNum
                                            // Records the car number in shared state and sends
                                            // what=0 to the adapter's handler.
                                            adapter.handler.sendEmptyMessage(0)

                                        }

                                        // The server's msg is shown for every parsed reply,
                                        // successful or not.
                                        ToastUtil.ToastCenter(adapter.context, jsonObject1.getString("msg"))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastCenter(adapter.context, "请求失败")
                                    }


                                }

                                // On an error callback the dialog is dismissed and a generic
                                // server-error toast is shown; no retry is made.
                                override fun onError(response: Response<String>?) {
                                    adapter.mTipDialog!!.dismiss()
                                    ToastUtil.ToastCenter(adapter.context, "服务器错误")
                                }
                            })


                    }
                }
            }
        })

    }
}
