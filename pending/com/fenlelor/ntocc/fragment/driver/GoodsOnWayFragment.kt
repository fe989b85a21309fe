/*
 * Shows the driver's current in-transit waybill. It posts the driver number, encrypted, to the
 * move-list endpoint, decrypts the reply, and fills the header views, the stop list and a track
 * polyline on the Baidu map from the first waybill returned. getList is the main path; getTitle
 * calls the same endpoint only to refresh the third tab's label on the parent TaskFragment. While
 * binding, the nested TaskAdapter adds each unconfirmed unloading row to the companion's count,
 * and the sign-confirm button reads that count to block signing until it is zero. The companion
 * fields are static state: loadData asks onResume to reload, and the goods fields are filled from
 * a tapped row before the unloading confirmation screen opens and are cleared in onDestroy.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.PhotoActivity
import com.fenlelor.ntocc.activity.SignConfirmActivity
import com.fenlelor.ntocc.activity.UnloadingConfirmActivity
import com.fenlelor.ntocc.bean.OnWayBean
import com.fenlelor.ntocc.utils.CenterColorDialog
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import kotlinx.android.synthetic.main.fragment_on_way.view.*
import org.json.JSONObject

class GoodsOnWayFragment : BaseFragment() {
    /**
     * Resolved again on every access from the parent fragment's view. It works only while this
     * fragment is nested in a TaskFragment whose view exists; otherwise the cast or requireView
     * throws. Both network callbacks use it inside their try blocks, so such a failure is caught
     * there.
     */
    val tabs: QMUITabSegment get() = (requireParentFragment() as TaskFragment).requireView().findViewById(R.id.tabs)
    var isViewCreated = false
    /**
     * When true, getList skips showing the tip dialog for the first page. Both reply handlers
     * reset it to false whatever the outcome.
     */
    private var isRefresh = false
    private var mBaidumap: BaiduMap? = null
    private var mList: ArrayList<Fragment>? = null
    private var taskAdapter: TaskAdapter? = null
    /**
     * Reset to 1 only here and by requestList. The request body carries only driverNum, so every
     * call fetches the same list whatever this value is.
     */
    private var pageNum = 1

    @SuppressLint("WrongConstant")
    override fun init() {
        // The literal 1 is LinearLayoutManager's vertical orientation constant, which is why the
        // WrongConstant lint check is suppressed above.
        val linearLayoutManager = LinearLayoutManager(context, 1, false)
        requireView().task_list.layoutManager = linearLayoutManager
        // The map handle is cached for getList to draw the track. It comes from the inflated view,
        // so init must run after the layout exists.
        mBaidumap = requireView().map_view.map
        // Any exception while building or sending the title request is printed and swallowed, so
        // the header click handler below is still wired.
        try {
            getTitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The expanded state is read from ll_list's own visibility each tap, so only VISIBLE
        // counts as expanded. GONE or INVISIBLE is treated as collapsed and expands with the down
        // arrow.
        requireView().ll_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (requireView().ll_list.visibility == View.VISIBLE) {
                    requireView().ll_list.visibility = View.GONE
                    requireView().iv_icon.setImageResource(R.drawable.arrow_right_blue)
                } else {
                    requireView().ll_list.visibility = View.VISIBLE
                    requireView().iv_icon.setImageResource(R.drawable.arrow_bottom_blue)
                }
            }
        })
    }

    /**
     * The reload runs only when other code has set the shared loadData flag. Clearing the flag
     * first makes it a one-shot request. count is zeroed because the adapter recounts unconfirmed
     * unloading rows as it binds the freshly loaded list.
     */
    override fun onResume() {
        super.onResume()
        if (loadData) {
            loadData = false
            count = 0
            getList()
        }
    }

    /**
     * Sends the same request as getList but only updates the tab label. Non-success codes, parse
     * failures and HTTP errors are all ignored without any message, and no dialog is shown.
     */
    fun getTitle() {
        val hashMap = HashMap<Any, Any>()
        // The driver number is read from App's stored values with an empty default, so an unset
        // driver still sends a request with an empty driverNum.
        val driverNum: String = App.get("driverNum", "")
        hashMap.put("driverNum", driverNum)
        // 请求参数转成json字符串
        val json = Gson().toJson(hashMap)
        LogUtils.d(json)
        // The JSON body is encrypted with Des3Util and posted as the single requestData form
        // field. Every space is stripped from the cipher text before sending.
        val encode = Des3Util.encode(json)

        var http = "https://203.0.113.10:9125/freight_app/pmsdriverinfo/getMoveList.action"
        val postRequest = OkGo.post<String>(http)
        postRequest.params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val body = response!!.body().toString()
                        // The reply wraps an encrypted payload in responseData. It is decrypted
                        // and then parsed a second time to read the code field.
                        val string = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(string)
                        val jsonObject = JSONObject(decode)
                        val code = jsonObject.getString("code")
                        // Only the code "0000" is treated as success; any other code leaves the
                        // label unchanged.
                        if (code == "0000") {
                            val gson = Gson()
                            val onWayBean: OnWayBean = gson.fromJson(decode, OnWayBean::class.java)
                            val response1: List<OnWayBean.ResponseBean> = onWayBean.getResponse()
                            // The label never shows more than one: any non-empty list gives (1)
                            // whatever its size, which matches getList showing only the first
                            // entry.
                            if (response1.isEmpty()) {
                                tabs.updateTabText(2, "在途中(0)")
                            } else {
                                tabs.updateTabText(2, "在途中(1)")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {}
            })
    }

    fun getList() {
        // The tip dialog is shown only for a first-page load that is not a refresh, but both reply
        // handlers dismiss it in every case.
        if (pageNum == 1 && !isRefresh) {
            mTipDialog.show()
        }
        val hashMap = HashMap<Any, Any>()
        val driverNum: String = App.get("driverNum", "")
        hashMap.put("driverNum", driverNum)
        // 请求参数转成json字符串
        val json = Gson().toJson(hashMap)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)

        var http = "https://203.0.113.10:9125/freight_app/pmsdriverinfo/getMoveList.action"
        val postRequest = OkGo.post<String>(http)
        postRequest.params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Dismissed before parsing so the dialog closes even when the parsing below
                    // throws.
                    mTipDialog.dismiss()
                    isRefresh = false
                    try {
                        val body = response!!.body().toString()
                        val string = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(string)
                        LogUtils.d("解密数据-----" + decode)
                        val jsonObject = JSONObject(decode)
                        val code = jsonObject.getString("code")
                        if (code == "0000") {
                            val gson = Gson()
                            val onWayBean: OnWayBean = gson.fromJson(decode, OnWayBean::class.java)
                            val response1 = onWayBean.getResponse()
                            // An empty list hides the content block, shows a no-data toast and the
                            // (0) label, then returns before any view or listener below is
                            // touched.
                            if (response1.isEmpty()) {
                                requireView().rl_content.visibility = View.GONE
                                ToastUtil.ToastCenter(context, "没有查询到数据")
                                tabs.updateTabText(2, "在途中(0)")
                                return
                            }
                            tabs.updateTabText(2, "在途中(1)")
                            requireView().rl_content.visibility = View.VISIBLE
                            // Only the first waybill in the response drives this screen; any
                            // further entries are not shown.
                            val responseBean: OnWayBean.ResponseBean = response1[0]
                            requireView().tv_start.setText(responseBean.getStartProvinceCity())
                            requireView().tv_end.setText(responseBean.getEndProvinceCity())
                            // Null checks run before the empty checks, so the !! calls in later
                            // branches only run on non-null values. With weight 5: both number and
                            // cube null gives "type/name 5吨 "; number "10" with a null cube gives
                            // "type/name 5吨/10件". Number "10" with an empty cube fails the
                            // both-empty, both-filled and empty-number tests and reaches the last
                            // branch, which gives the same "…5吨/10件" text.
                            if (responseBean.getGoodsNumber() == null && responseBean.getGoodsCube() == null) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨 "
                                )
                            } else if (responseBean.getGoodsNumber() == null) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨/" + responseBean.getGoodsCube() + "方"
                                )
                            } else if (responseBean.getGoodsCube() == null) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨/" + responseBean.getGoodsNumber() + "件"
                                )
                            } else if (responseBean.getGoodsNumber()!!.isEmpty() && responseBean.getGoodsCube()!!.isEmpty()) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨 "
                                )
                            } else if (responseBean.getGoodsNumber()!!.isNotEmpty() && responseBean.getGoodsCube()!!.isNotEmpty()) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨/" + responseBean.getGoodsNumber() + "件/" + responseBean.getGoodsCube() + "方"
                                )
                            } else if (responseBean.getGoodsNumber()!!.isEmpty()) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨/" + responseBean.getGoodsCube() + "方"
                                )
                            } else if (responseBean.getGoodsCube()!!.isEmpty()) {
                                requireView().tv_goods_des.setText(
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName() + " " + responseBean.getGoosWeight() + "吨/" + responseBean.getGoodsNumber() + "件"
                                )
                            }
                            //卸货点集合
                            val pmsGoodsLuInfos = responseBean.pmsGoodsLuInfos
                            requireView().tv_owner.setText(responseBean.getShipperName() + "（货主）")
                            requireView().tv_take_man.setText(responseBean.getTakePerson())
                            requireView().tv_take_phone.setText(responseBean.getTakePersonPhone())
                            requireView().tv_arrive_time.setText("期望送达时间" + responseBean.getPlanEndDate())
                            // The release time is cut to month-day hour:minute by splitting on
                            // space, dash and colon. For example, a value shaped "yyyy-MM-dd
                            // HH:mm:ss" shows as "MM-dd HH:mm". A missing part raises an index
                            // error, and the catch then shows the raw value unchanged.
                            try {
                                var split: List<String> =
                                    responseBean.getReleaseDate().toString().split(" ")
                                val date = split[0]
                                val time = split[1]
                                var split1: List<String> = date.split("-")
                                val month = split1[1]
                                val day = split1[2]
                                var split2: List<String> = time.split(":")
                                val hour = split2[0]
                                val mean = split2[1]
                                requireView().tv_owner_date.setText("${month}-${day} ${hour}:${mean}")
                            } catch (e: Exception) {
                                requireView().tv_owner_date.setText(responseBean.getReleaseDate())
                            }
                            //打电话
                            requireView().iv_owner_phone.setOnClickListener(object :
                                View.OnClickListener {
                                // context!! throws if the fragment is detached at the moment of
                                // the tap.
                                override fun onClick(view: View) {
                                    PhoneUtils.CallPhone(
                                        context!!,
                                        responseBean.getShipperPhone()
                                    )
                                }
                            })
                            // This listener is replaced on every successful load and closes over
                            // that load's responseBean, so a tap always acts on the most recently
                            // fetched waybill.
                            requireView().tv_sign_confirm.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(view: View) {
                                    // count goes up by one each time the adapter binds an
                                    // unloading row with no confirmation, and is zeroed on reload.
                                    // Signing goes ahead only when count is zero; any other value
                                    // shows a prompt to confirm unloading first.
                                    if (count != 0) {
                                        ToastUtil.ToastShort(context, "请先卸货确认")
                                    } else {
                                        //定位
                                        var mLocationClient: LocationClient? = LocationClient(
                                            context
                                        ) //声明LocationClient类
                                        // A new LocationClient and option set are built on every
                                        // tap. The options ask for a single high-accuracy GCJ-02
                                        // fix that includes address details.
                                        val option = LocationClientOption()
                                        //配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
                                        option.isNeedAddress = true
                                        //可选，设置定位模式，默认高精度
                                        //LocationMode.Hight_Accuracy：高精度；
                                        //LocationMode. Battery_Saving：低功耗；
                                        //LocationMode. Device_Sensors：仅使用设备；
                                        option.locationMode =
                                            LocationClientOption.LocationMode.Hight_Accuracy
                                        //可选，设置返回经纬度坐标类型，默认gcj02
                                        //gcj02：国测局坐标；
                                        //bd09ll：百度经纬度坐标；
                                        //bd09：百度墨卡托坐标；
                                        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
                                        option.setCoorType("gcj02")
                                        //可选，设置发起定位请求的间隔，int类型，单位ms
                                        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
                                        //如果设置非0，需设置1000ms以上才有效
                                        option.setScanSpan(0)
                                        //可选，设置是否需要位置描述
                                        option.isNeedLocationDescribe = true
                                        //可选，设置是否需要设备方向
                                        option.setNeedDeviceDirect(false)
                                        //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
                                        option.isLocationNotify = true
                                        //可选，定位SDK内部是一个service，并放到了独立进程。
                                        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
                                        option.setIgnoreKillProcess(true)
                                        //可选，设置是否需要周边POI信息
                                        option.isNeedLocationPoiList = true
                                        //可选，设置是否收集Crash信息，默认收集，即参数为false
                                        option.SetIgnoreCacheException(false)
                                        //可选，默认false，设置是否使用gps
                                        option.setOpenGps(true)
                                        //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
                                        option.isNeedAltitude = false
                                        //设置开场定位参数
                                        mLocationClient!!.locOption = option

                                        // The tip dialog covers the wait for the fix and is
                                        // dismissed inside the listener once a location arrives.
                                        mTipDialog!!.show()
                                        mLocationClient!!.start()
                                        // The first callback stops the client, so only one fix is
                                        // handled per tap.
                                        mLocationClient!!.registerLocationListener(object :
                                            BDAbstractLocationListener() {
                                            // Checks the fix, compares it with the waybill's final
                                            // unloading points, and only when both pass does it
                                            // fall through to open the signing screen.
                                            override fun onReceiveLocation(location: BDLocation) {
                                                try {
                                                    mLocationClient!!.stop()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                mTipDialog!!.dismiss()
                                                // The longitude is compared through its string form,
                                                // so only a value that prints exactly as this
                                                // literal counts as a failed fix. Such a fix aborts
                                                // without opening the signing screen.
                                                if ("" + location.longitude == "4.9E-324") {
                                                    ToastUtil.ToastShort(context, "定位异常，请检查手机！")
                                                    LogUtils.d("定位异常，请检查手机！")
                                                    return
                                                }
                                                // Every point whose positionType is end_unloading is
                                                // checked, and each of them must match the device's
                                                // area code. If the waybill has no such point the
                                                // loop passes straight through and signing opens
                                                // directly.
                                                val pmsGoodsLuInfos = responseBean.pmsGoodsLuInfos
                                                for (bean in pmsGoodsLuInfos) {
                                                    println(bean.positionType)
                                                    if (bean.positionType.equals("end_unloading")) {
                                                        val lat = bean.latAddress
                                                        val lon = bean.lngAddress
                                                        println(lat)
                                                        println(lon)
                                                        // The distance is computed only when both
                                                        // coordinates parse as doubles, and it is only
                                                        // logged; it never decides whether signing may
                                                        // proceed.
                                                        if (lat?.toDoubleOrNull() != null && lon?.toDoubleOrNull() != null) {
                                                        val distance =
                                                            DistanceUtil.getDistance(
                                                                LatLng(
                                                                    location.latitude,
                                                                    location.longitude
                                                                ), LatLng(lat.toDouble(), lon.toDouble())
                                                            )
                                                        LogUtils.d("误差距离----" + distance)
                                                        }
                                                        LogUtils.d("areaCode-----------" + bean.areaCode)
                                                        LogUtils.d("adCode--------------" + location.adCode)
                                                        // A missing adCode shows an error and retries by
                                                        // clicking the sign button again. That repeats the
                                                        // count check and builds another LocationClient, so
                                                        // it keeps retrying for as long as adCode comes back
                                                        // null.
                                                        if (location.adCode == null) {
                                                            ToastUtil.ToastShort(
                                                                context,
                                                                "获取当前位置异常，请重新获取"
                                                            )
                                                            LogUtils.d("获取当前位置异常，请重新获取")
                                                            try {
                                                                requireView().tv_sign_confirm.callOnClick()
                                                            } catch (e: Exception) {
                                                                e.printStackTrace()
                                                            }
                                                            return
                                                        }
                                                        // A mismatch aborts with a toast. Only the area
                                                        // codes decide this; the computed distance is not
                                                        // part of the test.
                                                        if (bean.areaCode != location.adCode) {
                                                            ToastUtil.ToastShort(
                                                                context,
                                                                "当前位置不在最终卸货点范围内"
                                                            )
                                                            return
                                                        }
                                                    }
                                                }
                                        // Reached only after all location checks pass. It forwards
                                        // the waybill's goods, contact and code fields with type
                                        // sign_in. A null goodsNumber is sent as an empty string,
                                        // while the other fields are passed as returned and may be
                                        // null.
                                        val intent =
                                            Intent(context, SignConfirmActivity::class.java)
                                        intent.putExtra("goodsType", responseBean.getGoodsType())
                                        intent.putExtra(
                                            "goodsNumber",
                                            if (responseBean.getGoodsNumber() == null) "" else responseBean.getGoodsNumber()
                                        )
                                        intent.putExtra(
                                            "goodsunit",
                                            responseBean.getGoodsunit()
                                        )
                                        intent.putExtra(
                                            "shipperPhone",
                                            responseBean.getShipperPhone()
                                        )
                                        intent.putExtra("type", "sign_in")
                                        intent.putExtra("waybillNum", responseBean.getWaybillNum())
                                        intent.putExtra("takePerson", responseBean.getTakePerson())
                                        intent.putExtra(
                                            "takePersonPhone",
                                            responseBean.getTakePersonPhone()
                                        )
                                        intent.putExtra(
                                            "goodsPackCode",
                                            responseBean.getGoodsPackCode()
                                        )
                                        intent.putExtra(
                                            "goodsTypeCode",
                                            responseBean.getGoodsTypeCode()
                                        )
                                        intent.putExtra(
                                            "goodsunitCode",
                                            responseBean.getGoodsUnitCode()
                                        )
                                        intent.putExtra(
                                            "goodsCube",
                                            responseBean.getGoodsCube()
                                        )
                                        intent.putExtra(
                                            "goosWeight",
                                            responseBean.getGoosWeight()
                                        )
                                        intent.putExtra("goodsName", responseBean.getGoodsName())
                                        startActivity(intent)
                                            }
                                        })
                                    }
                                }
                            })
                            // The adapter arguments use !! on several fields. A null in any of
                            // them throws, is printed, and leaves the list with whatever adapter
                            // it had before, or none.
                            try {
                                requireView().task_list.adapter = TaskAdapter(
                                    context!!,
                                    pmsGoodsLuInfos,
                                    responseBean.getGoodsType()!!,
                                    if (responseBean.getGoodsNumber() == null) "" else responseBean.getGoodsNumber()!!,
                                    responseBean.getTakePersonPhone()!!,
                                    responseBean.getWaybillNum()!!,
                                    responseBean.getGoodsPackCode(),
                                    if (responseBean.getGoodsUnitCode() == null) "" else responseBean.getGoodsUnitCode()!!,
                                    responseBean.getGoodsTypeCode(),
                                    responseBean.getSurplusGoodsNumber()!!,
                                    responseBean.getGoodsType() + "/" + responseBean.getGoodsName()
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            //轨迹点集合
                            val pmsLocusInfo = responseBean.pmsLocusInfo
                            // The track is drawn only when pmsGoodsLuInfos is non-null and there
                            // are at least two recorded track points. Otherwise the distance line
                            // falls back to the no-data wording.
                            if (pmsGoodsLuInfos != null) {
                                if (pmsLocusInfo.isNotEmpty() && pmsLocusInfo.size > 1) {
                                    val pointList = ArrayList<LatLng>()
                                    for (posBean in pmsLocusInfo) {
                                        val latLng = WGS84ToBd911(
                                            posBean.lon.toDouble(),
                                            posBean.lat.toDouble()
                                        )
                                        pointList.add(LatLng(latLng.latitude, latLng.longitude))
                                    }
                                    val mOverlayOptions =
                                        PolylineOptions().width(10).color(-0x55010000)
                                            .points(pointList)
                                    // The first track point becomes both the start marker and the
                                    // camera target. It is converted again here rather than read
                                    // back from pointList.
                                    val latLng = WGS84ToBd911(
                                        pmsLocusInfo[0].lon.toDouble(),
                                        pmsLocusInfo[0].lat.toDouble()
                                    )
                                    val mMarkerOptions =
                                        MarkerOptions().position(
                                            LatLng(
                                                latLng.latitude,
                                                latLng.longitude
                                            )
                                        ).icon(
                                            BitmapDescriptorFactory.fromResource(
                                                R.drawable.icon_start
                                            )
                                        ).zIndex(10)
                                    var status =
                                        MapStatus.Builder().target(
                                            LatLng(
                                                latLng.latitude,
                                                latLng.longitude
                                            )
                                        ).build()
                                    //地图状态更新
                                    mBaidumap!!.setMapStatus(
                                        MapStatusUpdateFactory.newMapStatus(
                                            status
                                        )
                                    )
                                    //地图上添加起点标记
                                    mBaidumap!!.addOverlay(mMarkerOptions)
                                    //地图上增加线路轨迹覆盖物
                                    mBaidumap!!.addOverlay(mOverlayOptions)
                                    // The residual distance is printed exactly as the server
                                    // returns it, inside a label that reads it as kilometres.
                                    requireView().tv_distance.setText("距离目的地还有${responseBean.getResidualDistince()}公里")
                                } else {
                                    requireView().tv_distance.setText("距离目的地还有暂无数据公里")
                                }
                            } else {
                                requireView().tv_distance.setText("距离目的地还有暂无数据公里")
                            }
                        } else {
                            // For non-success codes, the server's msg field from the decrypted
                            // payload is shown centred.
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decode).getString("msg")
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception in parsing or in updating views ends here with a generic
                        // failure toast, including requireView failing after the fragment's view
                        // is gone.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // HTTP-level failures reset the refresh flag and dismiss the dialog just as the
                // success path does, then show a server-error toast.
                override fun onError(response: Response<String>?) {
                    isRefresh = false
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    // 百度地图定位坐标系--地球坐标系WGS84转百度坐标系BD09LL
    fun WGS84ToBd911(longitude: Double, latitude: Double): LatLng {
        //将GPS设备采集的原始GPS坐标转换成百度坐标
        val sourceLatLng =
            LatLng(latitude, longitude)
        // The converter treats its input as raw GPS (WGS84) coordinates. The method takes
        // longitude first while LatLng takes latitude first, so callers pass lon and then lat.
        val converter = CoordinateConverter()
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord(sourceLatLng)
        // Returns the converted point; callers copy its latitude and longitude into a new LatLng
        // before using it.
        return converter.convert()
    }

    /**
     * Binds one row per loading or unloading point of the shown waybill. The waybill-level values
     * passed in are forwarded unchanged to the unloading confirmation screen. Binding also raises
     * the fragment's shared count for every unconfirmed unloading row.
     */
    class TaskAdapter(
        var context: Context,
        var pmsGoodsLuInfos: List<OnWayBean.ResponseBean.PmsGoodsLuInfosBean>,
        var goodsType: String,
        var goodsNumber: String,
        var consignorPhone: String,
        var waybillNum: String,
        var goodsPackCode: String,
        var goodsunitCode: String,
        var goodsTypeCode: String,
        var surplusGoodsNumber: String,
        var goodsName: String,
    ) :
        RecyclerView.Adapter<TaskAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status: ArrayMap<Int, Boolean> = ArrayMap()
        /**
         * Each bind looks up its views by id with findViewById, because MyHolder caches no views.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val bean = pmsGoodsLuInfos[position]
            holder.itemView.findViewById<TextView>(R.id.tv_linkman).setText(bean.linkman)
            holder.itemView.findViewById<TextView>(R.id.tv_address)
                .setText(bean.address)
            holder.itemView.findViewById<TextView>(R.id.tv_linkphone)
                .setText(bean.linkphone)

            // Only rows of type unloading get the badge, status, time and buttons set; rows of any
            // other type only get the three texts set above.
            if (bean.type.equals("unloading")) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setText("卸")
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg)
                    .setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                // A null waybillLuAffirm marks an unloading point as not yet confirmed. Such a row
                // gets the grey badge, the pending status in yellow, no proof image and a visible
                // confirm button.
                if (bean.waybillLuAffirm == null) {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg)
                        .setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility =
                        View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setText("未卸货")
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status)
                        .setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                    // Incremented on every such bind, including rebinds of the same row. The
                    // fragment's sign button reads this value, and it is zeroed only by the
                    // onResume reload, requestList and onDestroy.
                    count += 1
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // The tapped row's weight, cube and number are stored in the
                                // companion before the screen opens. Each must be non-null, or the
                                // !! throws on tap.
                                goosWeight = bean.goosWeight!!
                                goodsCube = bean.goodsCube!!
                                GoodsOnWayFragment.goodsNumber = bean.goodsNumber!!
                                var intent =
                                    Intent(context, UnloadingConfirmActivity::class.java)
                                intent.putExtra("goodsType", goodsType)
                                intent.putExtra(
                                    "goodsNumber",
                                    bean.goodsNumber
                                )
                                intent.putExtra(
                                    "consignorPhone",
                                    consignorPhone
                                )
                                intent.putExtra(
                                    "linkphone",
                                    bean.linkphone
                                )
                                intent.putExtra(
                                    "waybillNum",
                                    waybillNum
                                )
                                // type unloading and count -1 are fixed extras. numberCompare
                                // carries the waybill's surplus goods number, and addressNum
                                // identifies this row's point.
                                intent.putExtra("type", "unloading")
                                intent.putExtra(
                                    "addressNum",
                                    bean.addressNum
                                )
                                intent.putExtra(
                                    "goodsPackCode",
                                    goodsPackCode
                                )
                                intent.putExtra(
                                    "goodsTypeCode",
                                    goodsTypeCode
                                )
                                intent.putExtra(
                                    "goodsunitCode",
                                    goodsunitCode
                                )
                                intent.putExtra(
                                    "numberCompare",
                                    surplusGoodsNumber
                                )
                                intent.putExtra(
                                    "count",
                                    -1
                                )
                                intent.putExtra("goodsName", goodsName)
                                context.startActivity(intent)
                            }
                        })
                } else {
                    // A confirmed row shows the active badge background, the done status and the
                    // confirmation time.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg)
                        .setBackgroundResource(R.drawable.goods_pick_circle_bg)
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setText("已卸货")
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status)
                        .setTextColor(ContextCompat.getColor(context, R.color.title))
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                    // Uses the same month-day hour:minute trimming as the release date in getList.
                    // If any split fails, it falls back to the raw creationDate.
                    try {
                        var split: List<String> =
                            bean.waybillLuAffirm!!.creationDate.toString().split(" ")
                        val date = split[0]
                        val time = split[1]
                        var split1: List<String> = date.split("-")
                        val month = split1[1]
                        val day = split1[2]
                        var split2: List<String> = time.split(":")
                        val hour = split2[0]
                        val mean = split2[1]
                        holder.itemView.findViewById<TextView>(R.id.tv_time)
                            .setText("${month}-${day} ${hour}:${mean}")
                    } catch (e: Exception) {
                        holder.itemView.findViewById<TextView>(R.id.tv_time)
                            .setText(bean.waybillLuAffirm!!.creationDate)
                    }
                    // With no proof image, the icon opens a dialog that shows the SMS confirmation
                    // phone and code. With an image, Glide loads it as a thumbnail instead.
                    if (bean.waybillLuAffirm!!.image == null || bean.waybillLuAffirm!!.image!!.isEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_image)
                            .setImageResource(R.drawable.code_look)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val mDialog = CenterColorDialog(context)
                                    mDialog.setTitle("确认信息")
                                    mDialog.setContentText("确认方式：短信验证 \n手机号：" + bean.waybillLuAffirm!!.identifyingPhone + " \n验证码：" + bean.waybillLuAffirm!!.identifyingCode)
                                        .setAnimationEnable(true)
                                        .setColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.white
                                            )
                                        )
                                        .setCancelable(true)
                                    mDialog.setNegativeListener(
                                        "确定",
                                        object : CenterColorDialog.OnNegativeListener {
                                            override fun onClick(dialog: CenterColorDialog) {
                                                dialog.dismiss()
                                            }
                                        }).show()
                                }
                            })
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility =
                            View.VISIBLE
                        // The thumbnail skips both the disk and memory caches, so it is fetched
                        // again on every bind. The placeholder shows while the image loads.
                        Glide.with(context).load(bean.waybillLuAffirm?.image).apply(
                            RequestOptions().placeholder(R.drawable.temp_img)
                        ).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(RequestOptions().skipMemoryCache(true))
                            .apply(RequestOptions().centerCrop()).into(
                                holder.itemView.findViewById<ImageView>(R.id.iv_image)
                            )
                        // Tapping the thumbnail opens PhotoActivity with the same image URL.
                        holder.itemView.findViewById<ImageView>(R.id.iv_image)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            PhotoActivity::class.java
                                        ).putExtra("url", bean.waybillLuAffirm!!.image)
                                    )
                                }
                            })
                    }
                }
            }
        }

        /**
         * One row per point passed in; an empty list shows no rows.
         */
        override fun getItemCount(): Int {
            return pmsGoodsLuInfos.size
        }

        /**
         * Rows are inflated with the parent for layout params but not attached, which is what
         * RecyclerView expects.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            var view: View =
                LayoutInflater.from(context).inflate(R.layout.on_way_item, parent, false)
            return MyHolder(view)
        }

        /**
         * Holds nothing beyond itemView, so each bind looks its views up again.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }


    }

    /**
     * Inflated with a null parent, so the layout root's XML layout params are not applied.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_on_way, null)
    }

    /**
     * Clears the shared companion state, so a later instance starts with a zero count and empty
     * goods values.
     */
    override fun onDestroy() {
        super.onDestroy()
        count = 0
        goodsNumber = ""
        goosWeight = ""
        goodsCube = ""
    }

    /**
     * Entry point for a fresh reload. Paging and count are reset before the fetch so the adapter's
     * recount starts from zero.
     */
    fun requestList() {
        pageNum = 1
        taskAdapter = null
        count = 0
        getList()
    }


    /**
     * These are static fields shared by every instance and open to other classes, so they outlive
     * any single fragment until reset.
     */
    companion object {
        /**
         * Number of unconfirmed unloading row bindings since the last reset. The sign button
         * proceeds only when this is zero.
         */
        var count = 0
        /**
         * Set by other code to request a one-shot reload on the next onResume, which clears it.
         */
        var loadData = false
        var goodsNumber: String = ""
        var goosWeight: String = ""
        var goodsCube: String = ""
    }
}
