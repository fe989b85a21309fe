/*
 * Handles the response to an order-detail request and fills the hosting OrderDetailActivity's
 * views from it. On success it dismisses the activity's mTipDialog and reads the "responseData"
 * field, which it runs through Des3Util.decode. When the decoded JSON's code is "0000", it maps
 * the JSON with Gson into an OrderDetailBean, whose goodInfo drives the labels, click listeners
 * and loading/unloading list below. It writes startSubdivisionCode and endSubdivisionCode back
 * onto the activity and reads activity.ph for most intents it builds, so it shares that state with
 * the activity. Any other code shows the server's msg as a toast, and onError dismisses the dialog
 * and shows a timeout toast.
 */
package com.jalvadex.driver.activity

import am.widget.shapeimageview.ShapeImageView
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.MarqueTextView
import com.jalvadex.driver.utils.ToastUtil
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Keeps the activity for its whole lifetime and looks up every view by id when a response arrives,
 * so the activity's layout must already be set before the request completes.
 */
class OrderDetailInfoCallback(private val activity: OrderDetailActivity) : StringCallback() {
    /**
     * The dialog is dismissed in its own try block, so a failure there cannot stop the parsing
     * that follows.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
            }
        }
        try {
            // The body is a JSON envelope whose responseData string holds the payload. A null
            // response throws here through !! and lands in the outer catch, which leaves every
            // view unchanged.
            val jsonObject = JSONObject(response!!.body().toString()).getString("responseData")
            val stringAES = Des3Util.decode(jsonObject)
            Logger.json(stringAES)
            // The decoded text is parsed once as a plain JSONObject, only to check its code before
            // the full Gson mapping runs.
            val jsonObject2 = JSONObject(stringAES)
            if (jsonObject2.getString("code") == "0000") {
                val detailBean = Gson().fromJson<OrderDetailBean>(stringAES, OrderDetailBean::class.java)
                val info = detailBean.response.goodInfo
                val options = RequestOptions()
                        .placeholder(R.drawable.user)
                        .error(R.drawable.user)
                // These are written to the activity before any view work, so they stay set even if
                // a later step in this block throws.
                activity.startSubdivisionCode = info.startSubdivisionCode
                activity.endSubdivisionCode = info.endSubdivisionCode
                // The same user drawable serves as the placeholder while loading and as the
                // fallback when consignorPath fails to load.
                Glide.with(activity.context as Activity)
                        .load(info.consignorPath)
                        .apply(options)
                        .into(activity.findViewById<ShapeImageView>(R.id.iv_user))
                // Each listener set in this method captures this response's info, so a later
                // response replaces the listeners with ones that use newer data.
                activity.findViewById<RelativeLayout>(R.id.rl_order).setOnClickListener {
                    val intent = Intent(activity.context, OrderFlowActivity::class.java)
                    intent.putExtra("ph", activity.ph)
                    activity.startActivity(intent)
                }
                activity.findViewById<RelativeLayout>(R.id.rl_goods_info).setOnClickListener {
                    val intent = Intent(activity.context, OrderGoodsInfoActivity::class.java)
                    intent.putExtra("recevingrequirements", info.recevingrequirements)
                    intent.putExtra("recevingfeature", info.recevingfeature)
                    intent.putExtra("reload", info.reload)
                    intent.putExtra("remark", info.remark)
                    activity.startActivity(intent)
                }

                // timeLeft and the two time fields are concatenated as they arrive from the
                // server, with no formatting.
                activity.findViewById<TextView>(R.id.tv_left).text = "剩余时间" + info.timeLeft + ",超时系统将取消订单。"
                activity.findViewById<TextView>(R.id.tv_time).text = "${info.uptimeinfo}," + info.downtimeinfo
                activity.findViewById<TextView>(R.id.tv_goods_name).text = info.goodsName
                activity.findViewById<TextView>(R.id.tv_goods_type).text = info.goodsPackingType
                // Weight in tons is always shown; the piece count and volume are appended only
                // when they are non-null and non-empty. The null checks come first so that .length
                // is only read on non-null values. Example: goosWeight "30", goodsNumber "12",
                // goodsCube "" passes both null checks and the both-empty and both-filled checks,
                // fails goodsNumber.length == 0, and gives "30吨/12件". Some branches add trailing
                // spaces and others don't.
                if (info.goodsNumber == null && info.goodsCube == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨  "
                } else if (info.goodsNumber == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨/" + info.goodsCube + "方 "
                } else if (info.goodsCube == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨/" + info.goodsNumber + "件  "
                } else if (info.goodsNumber.length == 0 && info.goodsCube.length == 0) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨  "
                } else if (info.goodsNumber.length > 0 && info.goodsCube.length > 0) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨/" + info.goodsNumber + "件/" + info.goodsCube + "方 "
                } else if (info.goodsNumber.length == 0) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨/" + info.goodsCube + "方"
                } else if (info.goodsCube.length == 0) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = info.goosWeight + "吨/" + info.goodsNumber + "件"
                }
                activity.findViewById<TextView>(R.id.tv_netmargin).text = "￥" + info.netmargin
                activity.findViewById<TextView>(R.id.tv_name).text = info.consignorName
                // The waybill number is preferred, and goodsSourceNum is the fallback when it is
                // empty.
                if (info.waybillNum.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.order_number).text = info.waybillNum
                } else {
                    activity.findViewById<TextView>(R.id.order_number).text = info.goodsSourceNum
                }
                activity.findViewById<TextView>(R.id.tv_date).text = info.creationDate
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. An empty phone shows a toast instead.
                activity.findViewById<ImageView>(R.id.iv_call).setOnClickListener {
                    if (info.consignorPhone == "") {
                        ToastUtil.ToastCenter(activity.context, "未获取到手机号")
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${info.consignorPhone}")))
                    }
                }
                // Decides at click time from whatever tv_progress shows then. "运输中" and any other
                // text open ComplaintsActivity, and only "已中标" is refused with a toast.
                activity.findViewById<ImageView>(R.id.iv_tousu).setOnClickListener {
                    if (activity.findViewById<TextView>(R.id.tv_progress).text.toString() != "运输中") {
                        if (activity.findViewById<TextView>(R.id.tv_progress).text.toString() != "已中标") {
                            val intent = Intent(activity.context, ComplaintsActivity::class.java)
                            intent.putExtra("ph", activity.ph)
                            activity.startActivity(intent)
                        } else {
                            ToastUtil.ToastCenter(activity.context, "当前运单尚未开始运输，不可投诉")
                        }
                    } else {
                        val intent = Intent(activity.context, ComplaintsActivity::class.java)
                        intent.putExtra("ph", activity.ph)
                        activity.startActivity(intent)
                    }
                }
                // The bidding type picks the cancel screen: "inquiry_pricing" goes to
                // CancelPointActivity, and any other value goes to CancelOrderActivity. Both
                // receive activity.ph.
                activity.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    Intent().apply {

                        //判断竞价方式
                        if (info.bidingType == "inquiry_pricing") {
                            val intent = Intent(activity.context, CancelPointActivity::class.java)
                            intent.putExtra("ph", activity.ph)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(activity.context, CancelOrderActivity::class.java)
                            intent.putExtra("ph", activity.ph)
                            activity.startActivity(intent)
                        }
                    }

                }
                // Only the exact value "yes" counts as signed; null or any other value shows the
                // pending label.
                if (info.signstatus == "yes") {
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "已签约"
                } else {
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "待签约"
                }
                // Copies waybillNum to the clipboard as plain text, using the same value as the
                // clip label.
                activity.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                    val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    var clipData = ClipData.newPlainText(info.waybillNum, info.waybillNum)
                    cmb.setPrimaryClip(clipData)
                    ToastUtil.ToastCenter(activity, "货源编号复制成功")
                }
                activity.findViewById<TextView>(R.id.tv_trans).text = "交易" + info.billsum + "  好评率" + info.goodRatio + "%"
                activity.findViewById<TextView>(R.id.tv_driver_fee).setText("￥" + info.sysWaybillFee)
                // Three exclusive cases follow. publishType "appoint" is checked first, then fruit
                // "yes", and anything else is treated as a grab order whose agreement and bottom
                // bars are hidden.
                if (info.publishType == "appoint") {
                    activity.findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
                    // A deposit counts as absent when the string is empty or exactly "0". In that
                    // case signing opens the contract screen directly and passes
                    // logisticsOrderNumber as the "ph" extra, not activity.ph.
                    if (info.goodsDeposit.isEmpty() || info.goodsDeposit == "0") {
                        activity.findViewById<TextView>(R.id.tv_sign).text = "签约协议"
                        activity.findViewById<TextView>(R.id.tv_sign).setOnClickListener {
                            try {
                                val intent = Intent(activity.context, ElectronicContractActivity::class.java)
                                intent.putExtra("ph", info.logisticsOrderNumber)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                         // Without braces, the else applies only to the next statement, so tv_hint
                         // gets exactly one of the two labels.
                         if (info.signstatus == "yes"){
                             activity.findViewById<TextView>(R.id.tv_hint).text = "已签约"
                         }else

                        activity.findViewById<TextView>(R.id.tv_hint).text = "待签约"

                    } else {
                        // With a deposit, the sign button goes through
                        // PayedInformationActivity.start with the logistics order number, so
                        // payment and signing happen there.
                        activity.findViewById<TextView>(R.id.tv_sign).text = "支付定金并签约"
                        activity.findViewById<TextView>(R.id.tv_sign).setOnClickListener {
                                PayedInformationActivity.start(activity,info.logisticsOrderNumber)
                        }
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).setOnClickListener {
                        }

                        activity.findViewById<TextView>(R.id.tv_order).text = "￥" + DecimalFormat("0.00").format(info.goodsDeposit.toDouble())
                        // Only "return" gets the refundable text and style. Any other value, null
                        // included, is shown as non-refundable.
                        if (info.goodsDepositType == "return") {
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "退还"
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context,R.color.title))
                            activity.findViewById<TextView>(R.id.tv_order_money).background = ContextCompat.getDrawable(activity.context,R.drawable.bg_order_money_no)
                        } else{
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context,R.color.color_ff))
                            activity.findViewById<TextView>(R.id.tv_order_money).background = ContextCompat.getDrawable(activity.context,R.drawable.bg_order_money_yes)
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "不退还"}
                        // Each known paystatus sets a hint prefix ending in "、" and a paid or
                        // unpaid marker. An unknown value matches no branch and leaves both views
                        // as they were.
                        when (info.paystatus) {
                            "initialise" -> {
                                activity.findViewById<TextView>(R.id.tv_hint).text = "待支付定金、"
                                activity.findViewById<TextView>(R.id.tv_return_hint).text = "(未支付)"

                            }
                            "continue" -> {
                                activity.findViewById<TextView>(R.id.tv_hint).text = "定金支付中、"
                                activity.findViewById<TextView>(R.id.tv_return_hint).text = "(未支付)"

                            }
                            "pay_finish" -> {
                                activity.findViewById<TextView>(R.id.tv_hint).text = "定金支付成功、"
                                activity.findViewById<TextView>(R.id.tv_return_hint).text = "(已支付)"
                            }
                            "return_finish" -> {
                                activity.findViewById<TextView>(R.id.tv_hint).text = "定金退还成功、"
                                activity.findViewById<TextView>(R.id.tv_return_hint).text = "(已支付)"
                            }
                        }
                        activity.findViewById<TextView>(R.id.tv_return_hint).setOnClickListener {
                        }
                        // When signed, this replaces the tv_hint text set by the paystatus branch
                        // above. Otherwise a known paystatus hint is kept and the signing step appended.
                        if (info.signstatus == "yes") {
                            activity.findViewById<TextView>(R.id.tv_hint).text = "已签约"
                        } else if (info.paystatus in listOf("initialise", "continue", "pay_finish", "return_finish")) {
                            activity.findViewById<TextView>(R.id.tv_hint).text = activity.findViewById<TextView>(R.id.tv_hint).text.toString() + "待签约"
                        } else {
                            // For a paystatus outside the four known values, the when block set
                            // nothing, so the hint is rebuilt in full here.
                            activity.findViewById<TextView>(R.id.tv_hint).text = "待支付定金，待签约"
                        }
                    }

                    //竞价订单
                } else if (info.fruit == "yes") {
                    activity.findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_hint).text = "已中标、待签约"
                    activity.findViewById<TextView>(R.id.tv_sign).text = "签约协议"
                    activity.findViewById<TextView>(R.id.tv_sign).setOnClickListener {
                        try {
                            val intent = Intent(activity.context, ElectronicContractActivity::class.java)
                            intent.putExtra("ph", info.logisticsOrderNumber)
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    //抢单订单
                } else {
                    // A grab order that is not yet chosen has nothing to sign, so the agreement
                    // row and the bottom action bar are hidden.
                    activity.findViewById<LinearLayout>(R.id.ll_xieyi).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.tv_hint).text = "已抢单、待货主选标"
                }
                // The route points are reordered by positionType in four passes: start_loading,
                // transit_loading, transit_unloading, then end_unloading. Each pass keeps the
                // server's relative order, and points with any other positionType are dropped.
                // Example: [end_unloading A, start_loading B, transit_loading C] becomes [B, C,
                // A].
                val pmsGoodsResLuInfoList = detailBean.response.goodInfo.pmsGoodsResLuInfoList
                val items: MutableList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean> = mutableListOf()
                for (item in pmsGoodsResLuInfoList) {
                    if (item.positionType == "start_loading") {
                        items.add(item)
                    }
                }
                for (item in pmsGoodsResLuInfoList) {
                    if (item.positionType == "transit_loading") {
                        items.add(item)
                    }
                }
                for (item in pmsGoodsResLuInfoList) {
                    if (item.positionType == "transit_unloading") {
                        items.add(item)
                    }
                }
                for (item in pmsGoodsResLuInfoList) {
                    if (item.positionType == "end_unloading") {
                        items.add(item)
                    }
                }
                // Old rows are cleared first, so a repeated response does not duplicate the route
                // list.
                activity.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                if (items.isNotEmpty()) {
                    for (item in items) {
                        // Inflating against the container with attachToRoot false applies its
                        // layout params without adding the row. The row is added explicitly once
                        // it is filled.
                        val luinfoView = activity.layoutInflater.inflate(R.layout.goods_detail_item, activity.findViewById<LinearLayout>(R.id.ll_loading_item), false) as View
                        val iv_status = luinfoView.findViewById<ImageView>(R.id.iv_status)
                        val tv_location = luinfoView.findViewById<TextView>(R.id.tv_location)
                        val iv_location = luinfoView.findViewById<ImageView>(R.id.iv_location)
                        // Loading points get the pickup icon, text and title color, and unloading
                        // points get the drop-off set. Every item reaching this loop matches one
                        // of the two branches.
                        if (item.positionType == "start_loading" || item.positionType == "transit_loading") {
                            iv_status.setImageResource(R.drawable.pickup_bg)
                            tv_location.text = "去装货"
                            tv_location.setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                            iv_location.setImageResource(R.drawable.take_pick)
                        } else if (item.positionType == "end_unloading" || item.positionType == "transit_unloading") {
                            iv_location.setImageResource(R.drawable.take_pick_out)
                            tv_location.setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                            iv_status.setImageResource(R.drawable.pick_out_bg)
                            tv_location.text = "去卸货"
                        }
                        val tv_place = luinfoView.findViewById<MarqueTextView>(R.id.tv_place)
                        val ll_location = luinfoView.findViewById<LinearLayout>(R.id.ll_location)
                        // The address goes into the marquee text view, so long addresses scroll
                        // instead of being cut off.
                        tv_place.setText(item.address)
                        activity.findViewById<LinearLayout>(R.id.ll_loading_item).addView(luinfoView)
                    }
                }
            } else {
                // A non-"0000" code shows the msg field from the decoded payload and leaves the
                // views as they were.
                ToastUtil.ToastCenter(activity.context, JSONObject(stringAES).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On a network or HTTP error, the dialog is dismissed and a timeout toast appears whatever the
     * actual cause, and no view is updated.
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
