/*
 * Handles the network reply for a goods-source detail request and fills the TakeDetailActivity
 * screen from it. On success the reply body is parsed as JSON, its responseData string is run
 * through Des3Util.decode, and the decoded JSON is mapped with Gson onto TakeDetailBean when its
 * code is "0000". The activity's public fields (route provinces, sign flag, requested lengths and
 * car, deposit, address) are written along the way, and its views are updated directly through
 * findViewById. Both success and error paths first dismiss the activity's mTipDialog, so the
 * dialog should be shown before the request starts.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.MarqueTextView
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Holds the activity it writes into, so one instance serves a single TakeDetailActivity.
 */
class GoodsDetailCallback(val activity:TakeDetailActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        // Dismissal is isolated in its own try so a dialog failure cannot stop the reply from
        // being handled.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A null response throws here and lands in the outer catch, which shows the generic
            // failure toast.
            val body = response!!.body().toString()
            val jsonObject = JSONObject(body)
            val responseData = jsonObject.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val jsonObject2 = JSONObject(decode)
            // Any code other than "0000" skips all view updates and shows the server's msg text
            // instead.
            if (jsonObject2.getString("code") == "0000") {
                val bean = Gson().fromJson(decode, TakeDetailBean::class.java)
                val pmsGoodsSourceInfo = bean.response.pmsGoodsSourceInfo
                activity.startProvince = bean.response.pmsGoodsSourceInfo.startProvinceCity
                activity.endProvince = bean.response.pmsGoodsSourceInfo.endProvinceCity
                // The goods info is wrapped in a Ref.ObjectRef and handed, together with this
                // callback, to PhoneClickListener for the phone icon.
                activity.findViewById<ImageView>(R.id.iv_phone).setOnClickListener(PhoneClickListener(this, Ref.ObjectRef<Any>().apply { element = pmsGoodsSourceInfo }))
                // takeSign is true only when clsyqsign equals that exact string; a null value
                // gives false rather than throwing.
                activity.takeSign = pmsGoodsSourceInfo.clsyqsign.equals("签过")
                activity.findViewById<TextView>(R.id.tv_ygjl).setText(pmsGoodsSourceInfo.ygjl.toString() + "km")
                activity.findViewById<TextView>(R.id.tv_car_des).setText(pmsGoodsSourceInfo.applyCarType + "、" + pmsGoodsSourceInfo.carLength + "米、" + pmsGoodsSourceInfo.carAppearance)
                activity.findViewById<TextView>(R.id.tv_start_goods).setText(pmsGoodsSourceInfo.planStartDate + "(" + pmsGoodsSourceInfo.planTime + ")可装货  " + pmsGoodsSourceInfo.planEndDate + " 期望卸货")
                // Chooses the goods description from which of goodsNumber and goodsCube are null
                // or empty; the weight is always shown. For example, number "20" with cube ""
                // reaches the last branch and shows name、packing、weight吨/20件.
                if (pmsGoodsSourceInfo.goodsNumber == null && pmsGoodsSourceInfo.goodsCube == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨 ")
                } else {
                    if (pmsGoodsSourceInfo.goodsNumber == null) {
                        activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨/" + pmsGoodsSourceInfo.goodsCube + "方")
                    } else {
                        // Both values are non-null from here on, so isEmpty and isNotEmpty are
                        // checked directly without null handling.
                        if (pmsGoodsSourceInfo.goodsCube == null) {
                            activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件")
                        } else if (pmsGoodsSourceInfo.goodsNumber.isEmpty() && pmsGoodsSourceInfo.goodsCube.isEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨 ")
                        } else if (pmsGoodsSourceInfo.goodsNumber.isNotEmpty() && pmsGoodsSourceInfo.goodsCube.isNotEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件/" + pmsGoodsSourceInfo.goodsCube + "方")
                        } else if (pmsGoodsSourceInfo.goodsNumber.isEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨/" + pmsGoodsSourceInfo.goodsCube + "方")
                        } else if (pmsGoodsSourceInfo.goodsCube.isEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_des).setText(pmsGoodsSourceInfo.goodsName + "、" + pmsGoodsSourceInfo.goodsPackingType + "、" + pmsGoodsSourceInfo.goodsWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件")
                        }
                    }
                }

                activity.findViewById<TextView>(R.id.tv_marks).setText(pmsGoodsSourceInfo.remarks)
                // Several lengths joined by 、 replace requestLength with a new list; for example
                // "9.6、13" gives ["9.6", "13"].
                if (pmsGoodsSourceInfo.carLength.contains("、")) {
                    activity.requestLength = ArrayList(pmsGoodsSourceInfo.carLength.split("、"))
                } else {
                    // A single length is appended to the list already held by the activity rather
                    // than replacing it.
                    activity.requestLength.add(pmsGoodsSourceInfo.carLength)
                }
                activity.requestLengthString = pmsGoodsSourceInfo.carLength
                activity.requestCar = pmsGoodsSourceInfo.carAppearance
                activity.goodsDeposit = pmsGoodsSourceInfo.goodsDeposit
                val goodsDeposit = pmsGoodsSourceInfo.goodsDeposit
                // Only an empty string, "0" or "0.00" hide the deposit block; any other text, such
                // as "0.0", leaves it visible.
                if (goodsDeposit.isEmpty() || goodsDeposit == "0" || goodsDeposit == "0.00") {
                    activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility = View.GONE
                } else {
                    activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_fee).setText(pmsGoodsSourceInfo.sysWaybillFee + "元")
                    if (pmsGoodsSourceInfo.goodsDeposit.isEmpty()) {
                        activity.findViewById<TextView>(R.id.tv_order_money).setText("")
                    } else {
                        activity.findViewById<TextView>(R.id.tv_order_money).setText(pmsGoodsSourceInfo.goodsDeposit + "元")
                    }
                    // Only the exact value "return" shows tv_return; the other branch changes the
                    // hint text but leaves tv_return's visibility as it was.
                    if (pmsGoodsSourceInfo.goodsDepositType == "return") {
                        activity.findViewById<TextView>(R.id.tv_return_hint).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_return_hint).setText("(退还)")
                        activity.findViewById<TextView>(R.id.tv_return).visibility = View.VISIBLE
                    } else {
                        activity.findViewById<TextView>(R.id.tv_return_hint).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_return_hint).setText("(不退还)")
                    }
                }
                // An empty jdyf leaves the field blank instead of showing a bare 元.
                activity.findViewById<TextView>(R.id.tv_jdyf).setText(if (pmsGoodsSourceInfo.jdyf.isEmpty()) "" else pmsGoodsSourceInfo.jdyf + "元")
                // Any exception from hideCardNo, for example on an unexpected consignorName,
                // leaves the contact field empty instead of failing the whole reply.
                try {
                    activity.findViewById<TextView>(R.id.tv_linkman).setText(
                        HideNumberUtil.hideCardNo(
                            1,
                            0,
                            pmsGoodsSourceInfo.consignorName
                        )
                    )
                } catch (e: Exception) {
                    activity.findViewById<TextView>(R.id.tv_linkman).setText("")
                }
                // The counts object must be present, otherwise this line throws into the outer
                // catch after the earlier fields are already filled.
                activity.findViewById<TextView>(R.id.tv_customer_des).setText("累计发货单量" + bean.response.counts.appraiseWaybillCount + "单，累计评论数" + bean.response.counts.appraiseCount + "条")
                val mPmsGoodsLuInfos = bean.response.pmsGoodsLuInfos
                // Builds the stop list in a fixed order: start loading, transit loading, transit
                // unloading, end unloading. Each pass keeps the server's order within its type,
                // and entries with any other positionType are dropped.
                val pmsGoodsLuInfosBeans = mutableListOf<TakeDetailBean.ResponseBean.PmsGoodsLuInfosBean>()
                for (bean in mPmsGoodsLuInfos) {
                    if (bean.positionType == "start_loading") {
                        // Only the first start_loading stop sets the address, and only when the
                        // activity has none yet, so a later reload keeps the earlier address.
                        if (activity.address.isEmpty()) {
                            activity.address = bean.provinceCity + bean.address
                        }
                        pmsGoodsLuInfosBeans.add(bean)
                    }
                }
                for (bean in mPmsGoodsLuInfos) {
                    if (bean.positionType == "transit_loading") {
                        pmsGoodsLuInfosBeans.add(bean)
                    }
                }
                for (bean in mPmsGoodsLuInfos) {
                    if (bean.positionType == "transit_unloading") {
                        pmsGoodsLuInfosBeans.add(bean)
                    }
                }
                for (bean in mPmsGoodsLuInfos) {
                    if (bean.positionType == "end_unloading") {
                        pmsGoodsLuInfosBeans.add(bean)
                    }
                }

                // Clearing the container first means a repeated successful reply replaces the stop
                // rows instead of adding duplicates.
                activity.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                if (pmsGoodsLuInfosBeans.isNotEmpty()) {
                    for (bean in pmsGoodsLuInfosBeans) {
                        // The parent is passed so the row gets the container's layout params, with
                        // attachToRoot false because addView attaches it below.
                        val inflate = activity.layoutInflater.inflate(
                            R.layout.goods_detail_item,
                            activity.findViewById<LinearLayout>(R.id.ll_loading_item),
                            false
                        )
                        val iv_status = inflate.findViewById<ImageView>(R.id.iv_status)
                        val tv_location = inflate.findViewById<TextView>(R.id.tv_location)
                        val iv_location = inflate.findViewById<ImageView>(R.id.iv_location)
                        // Loading stops get the pickup icons, the title color and the "去装货" label;
                        // unloading stops get the drop-off icons and color_ff.
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            iv_status.setImageResource(R.drawable.pickup_bg)
                            tv_location.text = "去装货"
                            tv_location.setTextColor(ContextCompat.getColor(activity.context,R.color.title))
                            iv_location.setImageResource(R.drawable.take_pick)
                        } else if (bean.positionType == "end_unloading" || bean.positionType == "transit_unloading") {
                            iv_location.setImageResource(R.drawable.take_pick_out)
                            tv_location.setTextColor(ContextCompat.getColor(activity.context,R.color.color_ff))
                            iv_status.setImageResource(R.drawable.pick_out_bg)
                            tv_location.text = "去卸货"
                        }
                        val tv_place = inflate.findViewById<MarqueTextView>(R.id.tv_place)
                        tv_place.text = bean.address
                        // Rows are added in the sorted order, so the screen lists loading stops
                        // above unloading ones.
                        activity.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                    }
                }
            } else {
                ToastUtil.ToastCenter(activity.context, jsonObject2.getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Transport failures also dismiss the dialog first, then always show the same timeout toast
     * whatever the cause of the error.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
