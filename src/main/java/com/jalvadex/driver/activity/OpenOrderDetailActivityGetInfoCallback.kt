/*
 * Handles the reply to the order-detail request for OpenOrderDetailActivity. It takes the
 * "responseData" field, decodes it with Des3Util and, when the decoded code is "0000", maps it
 * with Gson onto OpenOrderDetailBean and fills the activity's views. Along the way it writes
 * signData, goodsSourceNum, waybillNum and addressNum back onto the activity, and it wires click
 * listeners that each receive this callback and the same order holder. The stop list is rebuilt
 * from goodsLuInfos with loading stops before unloading stops. Any other code shows the decoded
 * "msg" as a toast, and a failed request closes the tip dialog and shows a fixed timeout toast.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.MarqueTextView
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class OpenOrderDetailActivityGetInfoCallback(val outer: OpenOrderDetailActivity) : StringCallback() {
    /**
     * 请求成功的监听
     */
    override fun onSuccess(response: Response<String>) {
        // The dismiss has its own try so that an exception thrown while closing the dialog is only
        // logged and the response is still parsed below.
        try {
            outer.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val body = response.body().toString()
            // Unwraps the envelope: the body must be JSON with a string "responseData", otherwise
            // the outer catch ends the whole method without touching any view.
            val responseData = JSONObject(body).getString("responseData")
            val decode = Des3Util.decode(responseData)
            // Stored before the code check, so signData holds the decoded text even when the code
            // is not "0000".
            outer.signData = decode
            Logger.json(decode)
            val object1 = JSONObject(decode)
            val code = object1.getString("code")
            if ((code == "0000")) {
                val orderDetailBean =
                    Gson().fromJson(decode, OpenOrderDetailBean::class.java)
                val data = orderDetailBean.response
                // A single ObjectRef wraps the response bean, and every listener created below
                // gets that same holder together with this callback.
                val order = Ref.ObjectRef<OpenOrderDetailBean.ResponseBean>()
                order.element = data
                outer.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                outer.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                // An empty fee is shown as "￥0.00" instead of a bare currency sign.
                if (data.sysWaybillFee.isEmpty()) {
                    outer.findViewById<TextView>(R.id.top_fee).text = "￥0.00"
                } else {
                    outer.findViewById<TextView>(R.id.top_fee).text = "￥" + data.sysWaybillFee
                }
                val car_num = data.carNum
                outer.findViewById<TextView>(R.id.tv_carnumber).text = car_num
                val driver_name = data.driverName
                outer.findViewById<TextView>(R.id.tv_driver).text = driver_name
                outer.findViewById<LinearLayout>(R.id.ll_driver).setOnClickListener(CallDriverClickListener(this, order))
                outer.findViewById<TextView>(R.id.tv_contract).text = "已签署"
                outer.findViewById<LinearLayout>(R.id.ll_hetong).setOnClickListener(ContractClickListener(this, order))
                outer.goodsSourceNum = data.goodsSourceNum
                outer.waybillNum = data.waybillNum
                outer.findViewById<TextView>(R.id.order_number).text = data.companyName
                outer.findViewById<TextView>(R.id.tv_date).text = data.consignorName
                outer.findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener(OpenOrderPhoneClickListener(this, order))
                outer.findViewById<TextView>(R.id.tv_trans_date).text = data.xjCreationDate
                outer.findViewById<TextView>(R.id.tv_bank).text = data.xjBankName
                outer.findViewById<TextView>(R.id.tv_card).text = data.xjBankCard
                outer.findViewById<TextView>(R.id.tv_sign).setOnClickListener(ReceiptClickListener(this, order))
                // the last unloading point's address number is kept
                for (pmsGoodsLuInfo in data.goodsLuInfos) {
                    if ((pmsGoodsLuInfo.positionType == "end_unloading" || pmsGoodsLuInfo.positionType == "transit_unloading")) {
                        outer.addressNum = pmsGoodsLuInfo.addressNum
                    }
                }
                // With an image URL the receipt is loaded and made clickable. Without one, the
                // upload listener is set instead, and the receipt section is hidden only when the
                // activity was opened with title "全部".
                if (data.receiptImgUrl.isNotEmpty()) {
                    Glide.with(outer.context)
                        .load(data.receiptImgUrl).into(outer.findViewById<ImageView>(R.id.iv_image))
                    outer.findViewById<ImageView>(R.id.iv_image).setOnClickListener(ReceiptImageClickListener(this, order))
                } else {
                    if (outer.intent.getStringExtra("title") == "全部") {
                        outer.findViewById<LinearLayout>(R.id.ll_hui).visibility = View.GONE
                    }
                    outer.findViewById<RelativeLayout>(R.id.ll_image).setOnClickListener(ReceiptUploadClickListener(this))
                }
                outer.findViewById<TextView>(R.id.top_date).text = data.planStartDate + " 至 " + data.planEndDate
                outer.findViewById<TextView>(R.id.tv_goods).text = data.goodsName + " " + data.goodsPackingType
                val tv_goods_weight = outer.findViewById<TextView>(R.id.tv_goods_weight)
                // Picks the weight label by the null and empty state of goodsNumber and goodsCube.
                // For example, weight "10", number "" and cube "5" reach the goodsNumber.isEmpty()
                // branch and give "10吨/5方". If both are null, only "10吨  " is shown.
                if ((data.goodsNumber != null || data.goodsCube != null)) {
                    if (data.goodsNumber == null) {
                        tv_goods_weight.text = data.goodsWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        tv_goods_weight.text = data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        tv_goods_weight.text = data.goodsWeight + "吨  "
                    } else if ((data.goodsNumber.isNotEmpty()) && data.goodsCube.isNotEmpty()) {
                        tv_goods_weight.text =
                            data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        tv_goods_weight.text = data.goodsWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        tv_goods_weight.text = data.goodsWeight + "吨/" + data.goodsNumber + "件"
                    }
                } else {
                    tv_goods_weight.text = data.goodsWeight + "吨  "
                }
                val xinxis = orderDetailBean.response
                val datas = xinxis.goodsLuInfos
                val listData: MutableList<OpenOrderDetailBean.ResponseBean.GoodsLuInfosBean> =
                    ArrayList()
                // These four passes order the stops as start_loading, transit_loading,
                // transit_unloading, then end_unloading, and keep the server order within each
                // type. Input [end A, start B, transit_unloading C] becomes [B, C, A]. Entries of
                // any other position type are dropped.
                for (s in datas) {
                    if (s.positionType == "start_loading") {
                        listData.add(s)
                    }
                }
                for (s in datas) {
                    if (s.positionType == "transit_loading") {
                        listData.add(s)
                    }
                }
                for (s in datas) {
                    if (s.positionType == "transit_unloading") {
                        listData.add(s)
                    }
                }
                for (s in datas) {
                    if (s.positionType == "end_unloading") {
                        listData.add(s)
                    }
                }
                // Clears earlier rows first so that running this callback again does not duplicate
                // the stop list.
                outer.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                if (listData.isNotEmpty()) {
                    for (bean in listData) {
                        // Inflated with attachToRoot false, so the call returns the row view
                        // itself. The row is filled in and then added explicitly by addView at the
                        // end of the loop.
                        val view =
                            outer.layoutInflater.inflate(
                                R.layout.open_goods_detail_item,
                                outer.findViewById<LinearLayout>(R.id.ll_loading_item),
                                false
                            )
                        val tv_status =
                            view.findViewById<TextView>(R.id.tv_status)
                        val tv_location =
                            view.findViewById<TextView>(R.id.tv_location)
                        val iv_location =
                            view.findViewById<ImageView>(R.id.iv_location)
                        // Loading and unloading rows differ only in their label, button text, text
                        // color and icon. A row whose type matches neither keeps the layout's
                        // defaults.
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            tv_status.text = "装货："
                            tv_location.text = "去装货"
                            tv_location.setTextColor(
                                ContextCompat.getColor(
                                    outer.context as Context, R.color.title
                                )
                            )
                            iv_location.setImageResource(R.drawable.take_pick)
                        } else if (bean.positionType == "end_unloading" || bean.positionType == "transit_unloading") {
                            iv_location.setImageResource(R.drawable.take_pick_out)
                            tv_location.setTextColor(
                                ContextCompat.getColor(
                                    outer.context as Context, R.color.color_ff
                                )
                            )
                            tv_status.text = "卸货："
                            tv_location.text = "去卸货"
                        }
                        val tv_place =
                            view.findViewById<MarqueTextView>(R.id.tv_place)
                        val tv_start_time =
                            view.findViewById<TextView>(R.id.tv_start_time)
                        tv_place.text = bean.provinceCity + " " + bean.address
                        tv_start_time.visibility = View.VISIBLE
                        tv_start_time.text = bean.linkman + " (" + bean.linkphone + ")"
                        // Each contact line gets its own listener bound to its bean, so a tap
                        // refers to that stop's linkman and phone.
                        tv_start_time.setOnClickListener(CallPhoneClickListener(this, bean))
                        outer.findViewById<LinearLayout>(R.id.ll_loading_item).addView(view)
                    }
                }
            } else {
                // Any code other than "0000" leaves the views unchanged and only shows the "msg"
                // field of the decoded JSON.
                ToastUtil.ToastCenter(outer.context as Context?, JSONObject(decode).getString("msg"))
            }
        } catch (e: Exception) {
            // Any parse error or missing field stops the rendering partway, and the views set
            // before the failure keep their new values.
            e.printStackTrace()
        }
    }

    /**
     * 请求失败的监听
     */
    override fun onError(response: Response<String>) {
        try {
            outer.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Shows the same "连接超时" (connection timeout) toast whatever the cause of the failure.
        ToastUtil.ToastCenter(outer.context as Context?, "连接超时")
    }
}
