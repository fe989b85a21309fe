/*
 * Handles the reply to the in-transit goods request for GoodsOnWayFragment as an OkGo
 * StringCallback. On success it closes the fragment's tip dialog and clears isRefresh. It then
 * decodes the responseData field with Des3Util and, for code "0000", maps the JSON to OnWayBean.
 * It fills the fragment's views from the first entry: route, goods text, contacts, release time,
 * task list adapter and a track on the Baidu map. Any other code shows the server's msg, while
 * parse failures and network errors each end in a toast.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.bean.OnWayBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * Keeps the fragment it updates; it reads mTipDialog, tabs and mBaidumap, calls WGS84ToBd911 on
 * it, and writes isRefresh.
 */
class GoodsOnWayFragmentGetList1(private val goodsOnWayFragment: GoodsOnWayFragment) : StringCallback() {
    /**
     * Every view lookup goes through requireView(), so this must run while the fragment has a
     * view; otherwise the exception is caught below and shown as the failure toast.
     */
    override fun onSuccess(response: Response<String?>) {
        // Dismissing is wrapped on its own so a failed dismiss is only logged and parsing still
        // goes ahead.
        try {
            goodsOnWayFragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared before parsing, so it is already false even when the body turns out to be
        // unreadable.
        goodsOnWayFragment.isRefresh = false
        try {
            // A null body becomes the text "null", which JSONObject rejects, landing in the catch
            // at the end.
            val response1 = response.body().toString()
            val jobj = JSONObject(response1)
            val responseData = jobj.getString("responseData")
            // The readable JSON is inside responseData; both the code check and the bean mapping
            // use the decoded text, not the outer body.
            val decode = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----$decode")
            val jobj1 = JSONObject(decode)
            val code = jobj1.getString("code")
            // Only "0000" takes the data path; any other code goes to the msg toast at the bottom.
            if (code == "0000") {
                val responseBean = Gson().fromJson(decode, OnWayBean::class.java)
                // With an empty list the whole content block is hidden and tab index 2 shows a
                // zero count.
                if (responseBean.response.isEmpty()) {
                    val viewById: RelativeLayout = goodsOnWayFragment.requireView().findViewById(R.id.rl_content)
                    viewById.visibility = View.GONE
                    ToastUtil.ToastCenter(goodsOnWayFragment.context, "没有查询到数据")
                    goodsOnWayFragment.tabs.updateTabText(2, "在途中(0)")
                } else {
                    // The tab count is written as one regardless of the list size, because only
                    // the first entry is shown.
                    goodsOnWayFragment.tabs.updateTabText(2, "在途中(1)")
                    val viewById1: RelativeLayout = goodsOnWayFragment.requireView().findViewById(R.id.rl_content)
                    viewById1.visibility = View.VISIBLE
                    // A null first entry throws here and is reported through the outer catch.
                    val responseBean1 = responseBean.response[0]!!
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_start)
                        viewById2.text = responseBean1.startProvinceCity
                    }
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_end)
                        viewById2.text = responseBean1.endProvinceCity
                    }
                    // Picks the goods text by which of goodsNumber and goodsCube is null; weight
                    // is always shown, and each present value adds a piece with its unit.
                    if (responseBean1.goodsNumber == null && responseBean1.goodsCube == null) {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                        viewById2.text =
                            responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨 "
                    } else if (responseBean1.goodsNumber == null) {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                        viewById2.text = responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨/" + responseBean1.goodsCube + "方"
                    } else if (responseBean1.goodsCube == null) {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                        viewById2.text = responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨/" + responseBean1.goodsNumber + "件"
                    } else {
                        // Both are non-null here, so emptiness decides instead; for example,
                        // number "3" and cube "" match only the last check and give "type/name
                        // W吨/3件".
                        if (responseBean1.goodsNumber.length == 0 && responseBean1.goodsCube.length == 0) {
                            run {
                                val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                                viewById2.text =
                                    responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨 "
                            }
                        }
                        if (responseBean1.goodsNumber.length > 0 && responseBean1.goodsCube.length > 0) {
                            val viewById3: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                            viewById3.text =
                                responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨/" + responseBean1.goodsNumber + "件/" + responseBean1.goodsCube + "方"
                        }
                        if (responseBean1.goodsNumber.length == 0 && responseBean1.goodsCube.length > 0) {
                            val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                            viewById2.text =
                                responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨/" + responseBean1.goodsCube + "方"
                        }
                        if (responseBean1.goodsCube.length == 0 && responseBean1.goodsNumber.length > 0) {
                            val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_goods_des)
                            viewById2.text =
                                responseBean1.goodsType + "/" + responseBean1.goodsName + " " + responseBean1.goosWeight + "吨/" + responseBean1.goodsNumber + "件"
                        }
                    }
                    // The goods list passed to the task adapter below; the null check before the
                    // map code also tests this list.
                    val receiveOrderBeans = responseBean1.pmsGoodsLuInfos
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_owner)
                        viewById2.text = responseBean1.shipperName + "（货主）"
                    }
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_take_man)
                        viewById2.text = responseBean1.takePerson
                    }
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_take_phone)
                        viewById2.text = responseBean1.takePersonPhone
                    }
                    run {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_arrive_time)
                        viewById2.text = "期望送达时间" + responseBean1.planEndDate
                    }
                    // releaseDate is expected as "yyyy-MM-dd HH:mm:ss" and is cut to "MM-dd
                    // HH:mm"; for example "yyyy-05-06 14:30:00" becomes "05-06 14:30".
                    try {
                        val date = responseBean1.releaseDate
                        val s = date.toString().split(" ")
                        val s1 = s[0]
                        val s2 = s[1]
                        run {
                            val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_owner_date)
                            viewById2.text = s1.split("-")[1] + "-" + s1.split("-")[2] + " " +
                                s2.split(":")[0] + ":" + s2.split(":")[1]
                        }
                    } catch (e: Exception) {
                        // Any shape that fails the split, such as text without a space or a dash,
                        // is shown unchanged.
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_owner_date)
                        viewById2.text = responseBean1.releaseDate
                    }
                    // Both click listeners receive this callback and the same entry, so they act
                    // on the entry displayed now.
                    val viewById4: ImageView = goodsOnWayFragment.requireView().findViewById(R.id.iv_owner_phone)
                    viewById4.setOnClickListener(
                        OwnerPhoneClickListener(
                            this,
                            responseBean1
                        )
                    )
                    val viewById5: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_sign_confirm)
                    viewById5.setOnClickListener(
                        SignConfirmClickListener(
                            this,
                            responseBean1
                        )
                    )
                    // The adapter is built in its own try so a failure here only logs and the map
                    // and distance still get filled.
                    try {
                        val adapter: GoodsOnWayFragment.TaskAdapter =
                            GoodsOnWayFragment.TaskAdapter(
                                goodsOnWayFragment.requireContext(),
                                receiveOrderBeans,
                                responseBean1.goodsType,
                                (if ((responseBean1.goodsNumber == null)) "" else responseBean1.goodsNumber),
                                responseBean1.takePersonPhone,
                                responseBean1.waybillNum,
                                responseBean1.goodsPackCode,
                                (if ((responseBean1.goodsUnitCode == null)) "" else responseBean1.goodsUnitCode),
                                responseBean1.goodsTypeCode,
                                responseBean1.surplusGoodsNumber,
                                responseBean1.goodsType.toString() + "/" + responseBean1.goodsName
                            )
                        val viewById6: RecyclerView = goodsOnWayFragment.requireView().findViewById(R.id.task_list)
                        viewById6.adapter = adapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Track points for the map; drawing needs at least two of them.
                    val pmsLocusInfoBeans = responseBean1.pmsLocusInfo
                    if (receiveOrderBeans != null) {
                        if (pmsLocusInfoBeans.isNotEmpty() && pmsLocusInfoBeans.size > 1) {
                            val mpoints: MutableList<LatLng?> = ArrayList()
                            // Each point's lon and lat strings are parsed to doubles and passed
                            // through WGS84ToBd911, lon first; a non-numeric value throws into the
                            // outer catch.
                            for (pmsGoodsLuInfo in pmsLocusInfoBeans) {
                                mpoints.add(
                                    goodsOnWayFragment.WGS84ToBd911(
                                        pmsGoodsLuInfo.lon.toDouble(),
                                        pmsGoodsLuInfo.lat.toDouble()
                                    )
                                )
                            }
                            // The polyline joins the converted points in list order.
                            val mOverlayOptions: OverlayOptions = PolylineOptions()
                                .width(10)
                                .color(-0x55010000)
                                .points(mpoints)
                            // The start marker and the camera target both use the first track
                            // point.
                            val marker_icon = MarkerOptions().position(
                                goodsOnWayFragment.WGS84ToBd911(
                                    pmsLocusInfoBeans[0].lon.toDouble(),
                                    pmsLocusInfoBeans[0].lat.toDouble()
                                )
                            ).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start)).zIndex(10)
                            val builder = MapStatus.Builder()
                            builder.target(
                                goodsOnWayFragment.WGS84ToBd911(
                                    pmsLocusInfoBeans[0].lon.toDouble(),
                                    pmsLocusInfoBeans[0].lat.toDouble()
                                )
                            )
                            // A null map throws here, which skips the distance text and ends in
                            // the failure toast.
                            goodsOnWayFragment.mBaidumap!!.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                            goodsOnWayFragment.mBaidumap!!.addOverlay(marker_icon)
                            goodsOnWayFragment.mBaidumap!!.addOverlay(mOverlayOptions)
                            val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_distance)
                            viewById2.text = "距离目的地还有" + responseBean1.residualDistince + "公里"
                        } else {
                            // Fewer than two track points leave the map untouched and show the
                            // no-data distance text.
                            val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_distance)
                            viewById2.text = "距离目的地还有暂无数据公里"
                        }
                    } else {
                        val viewById2: TextView = goodsOnWayFragment.requireView().findViewById(R.id.tv_distance)
                        viewById2.text = "距离目的地还有暂无数据公里"
                    }
                }
            } else {
                // The decoded text is parsed again to read msg; a missing msg throws and shows the
                // failure toast.
                val jobj2 = JSONObject(decode)
                ToastUtil.ToastCenter(goodsOnWayFragment.context, jobj2.getString("msg"))
            }
        } catch (e: Exception) {
            // Catches every error after the dialog step, including JSON, decoding, parsing and
            // view lookups, and shows one generic failure toast.
            e.printStackTrace()
            ToastUtil.ToastCenter(goodsOnWayFragment.context, "请求失败")
        }
    }

    /**
     * Network failure path: resets the same state as success, in the opposite order, then shows
     * the timeout toast.
     */
    override fun onError(response: Response<String?>) {
        goodsOnWayFragment.isRefresh = false
        try {
            goodsOnWayFragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(goodsOnWayFragment.context, "连接超时")
    }
}
