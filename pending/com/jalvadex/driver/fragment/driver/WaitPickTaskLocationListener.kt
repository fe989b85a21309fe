/*
 * Handles one location fix for a pending waybill row. It stops the location client, then compares
 * the fix's area code with the waybill's start_loading point. If they match, it starts
 * LocationOpenApi reporting and posts an encrypted launch request for the row. It writes static
 * fields on WaitPickGoodsFragment that other code reads. The adapter's mTipDialog must already
 * exist, because every path dismisses it with !!. On a "0000" reply it hides the row's bt_upload
 * button, marks the list item's showQcsbBtn as "hide" and sends message 0 to the adapter handler.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.Button
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.hdgq.locationlib.listener.OnResultListener
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Function: 发货单位置信息
 */
internal class WaitPickTaskLocationListener(
    private val locateListener: WaitPickTaskLocateClickListener,
    private val locationClient: Ref.ObjectRef<LocationClient?>
) : BDAbstractLocationListener() {

    /**
     * Runs once per fix the client delivers. The fix is used as-is, with no accuracy check.
     */
    override fun onReceiveLocation(location: BDLocation) {
        try {
            // Stopping first limits the flow to one fix per request. A null client throws inside
            // the try, the stack trace is printed and processing still continues.
            locationClient.element!!.stop()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val province = location.province //获取省份
        val city = location.city //获取城市
        val quxian = location.district //获取区县
        val jiedao = location.street //获取街道信息
        // The address is only printed. City, district and street are joined with no separator and
        // the latitude is appended.
        val address = """$province,$city$quxian$jiedao""" + location.latitude
        println(address)
        println(location.latitude)
        println(location.longitude)

        locateListener.adapter.mTipDialog!!.dismiss()

        // The longitude's string form is compared with that of Double.MIN_VALUE. A match is
        // treated as a failed fix and the method returns before any upload.
        if (location.longitude.toString() + "" == "4.9E-324") {
            ToastUtil.ToastShort(locateListener.adapter.context, "定位异常，请检查手机！")
            LogUtils.d("定位异常，请检查手机！")
            return
        }

        // Each goodsLuInfos entry with positionType start_loading runs the whole upload. Because
        // forEach is inline, every return below leaves onReceiveLocation itself and skips the
        // remaining entries.
        locateListener.data.goodsLuInfos.forEach { pmsGoodsLuInfosBean: WaitPickBean.ResponseBean.GoodsLuInfosBean ->
            println(pmsGoodsLuInfosBean.positionType)
            if (pmsGoodsLuInfosBean.positionType == "start_loading") {
                val latAddress = pmsGoodsLuInfosBean.latAddress
                val lngAddress = pmsGoodsLuInfosBean.lngAddress
                println(latAddress)
                println(lngAddress)
                val loc1 = LatLng(location.latitude, location.longitude) //定位当前位置

                val loc2 = LatLng(latAddress.toDouble(), lngAddress.toDouble()) //装货地位置

                // The straight-line distance is only logged. Whether to upload is decided by the
                // area codes below.
                val distance2 = DistanceUtil.getDistance(loc1, loc2)
                LogUtils.d("误差距离----$distance2")
                LogUtils.d("areaCode-----------" + pmsGoodsLuInfosBean.areaCode)
                LogUtils.d("adCode--------------" + location.adCode)

                // A fix without an area code triggers the row's bt_upload click handler again,
                // then stops with a toast.
                if (location.adCode == null) {
                    try {
                        val itemView = locateListener.holder.itemView
                        val bt_upload = itemView.findViewById<Button>(R.id.bt_upload)
                        bt_upload.callOnClick()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    LogUtils.d("获取当前位置异常，请重新获取")
                    ToastUtil.ToastShort(locateListener.adapter.context, "获取当前位置异常，请重新获取")
                    return
                }

                // The area codes must be equal strings, so a fix in a neighbouring district is
                // rejected even if it is close by.
                if (pmsGoodsLuInfosBean.areaCode != location.adCode) {
                    ToastUtil.ToastShort(locateListener.adapter.context, "当前位置不在起始装货点范围内")
                    return
                }
                LogUtils.d("开始上送---------------------------------------------------")

                // These statics are written before the upload result is known, so they hold this
                // waybill even if the request fails.
                WaitPickGoodsFragment.waybillNum = locateListener.data.waybillNum
                WaitPickGoodsFragment.startSubdivisionCode = locateListener.data.startSubdivisionCode
                WaitPickGoodsFragment.endSubdivisionCode = locateListener.data.endSubdivisionCode

                val info1 = ShippingNoteInfo()
                info1.shippingNoteNumber = locateListener.data.waybillNum
                info1.serialNumber = "0000"
                info1.startCountrySubdivisionCode = locateListener.data.startSubdivisionCode
                info1.endCountrySubdivisionCode = locateListener.data.endSubdivisionCode
                val infoArray =
                    arrayOf(info1)
                // Reporting starts before the server request, and its result is only logged. A
                // failure here does not stop the request below.
                LocationOpenApi.start(
                    locateListener.adapter.context,
                    infoArray,
                    object : OnResultListener {
                        override fun onSuccess() {
                            LogUtils.d("上传省厅位置成功-----------------------")
                        }

                        override fun onFailure(s: String?, s1: String?) {
                            LogUtils.d("onFailure-----------------------")
                            println(s)
                            println(s1)
                        }
                    })

                //上传接口
                locateListener.adapter.mTipDialog!!.show()
                // The map holds driverNum, waybillNum and carNum. It is serialized to JSON and
                // then 3DES-encoded by Des3Util.
                val params = HashMap<String, String>()
                params["driverNum"] = App.get("driverNum", "")
                params["waybillNum"] = locateListener.data.waybillNum
                params["carNum"] = locateListener.data.carNum

                val json = Gson().toJson(params)
                LogUtils.d(json)
                //获取加密字串json数据
                val encode = Des3Util.encode(json)
                // Spaces are stripped from the encoded string before it is sent as requestData.
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/subLaunch.action")
                    .params("requestData", encode.replace(" ", ""))
                    .execute(object :
                        StringCallback() {
                        // The reply is nested: the outer JSON holds responseData, which is decoded
                        // into a second JSON with code and msg.
                        override fun onSuccess(response: Response<String>?) {
                            locateListener.adapter.mTipDialog!!.dismiss()
                            try {
                                val body = response!!.body().toString()
                                val responseData = JSONObject(body).getString("responseData")
                                val responseStr = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----$responseStr")
                                val jsonObject = JSONObject(responseStr)
                                // Only code "0000" changes the UI state. Any other code just shows
                                // msg.
                                if (jsonObject.getString("code") == "0000") {
                                    //按钮隐藏
                                    val itemView = locateListener.holder.itemView
                                    val button = itemView.findViewById<Button>(R.id.bt_upload)
                                    // The button is hidden directly on the holder's view. The list
                                    // item is also updated so a rebind keeps the hidden state, and
                                    // the cast failing is silently ignored.
                                    button.visibility = View.GONE
                                    try {
                                        //点击完隐藏气充四宝，数据都相应的做本地处理
                                        (locateListener.adapter.list!![locateListener.position] as WaitPickBean.ResponseBean).showQcsbBtn = "hide"
                                    } catch (e: Exception) {
                                    }
                                    //设置公共参数 车牌号
                                    WaitPickGoodsFragment.carNum = locateListener.data.carNum
                                    //通知UI线程上传完成
                                    locateListener.adapter.handler.sendEmptyMessage(0)
                                }
                                // For any code this shows the decoded msg. A missing msg throws a
                                // JSONException, which lands in the catch below.
                                ToastUtil.ToastCenter(
                                    locateListener.adapter.context,
                                    JSONObject(responseStr).getString("msg")
                                )
                            } catch (e: Exception) {
                                // Reached on a null response, a bad outer or inner JSON, or a
                                // missing key. One generic toast covers all of these.
                                e.printStackTrace()
                                ToastUtil.ToastCenter(
                                    locateListener.adapter.context,
                                    "请求失败"
                                )
                            }
                        }

                        // On a network error the dialog is dismissed and a timeout toast is shown.
                        // The button stays visible, so the user can try again.
                        override fun onError(response: Response<String>?) {
                            locateListener.adapter.mTipDialog!!.dismiss()
                            ToastUtil.ToastCenter(locateListener.adapter.context, "连接超时")
                        }
                    })
            }
        }
    }
}
