/*
 * Turns a server reply into the detail screen of CancelOrderDetailActivity. It decodes
 * responseData, parses it with Gson into OrderDetailBean, and writes the goods, appraisal, deposit
 * and route fields straight into the activity's views. The sign and copy listeners it installs
 * share one Ref.ObjectRef holding goodInfo. Nested try blocks keep some failures local: a deposit
 * failure returns early and skips the route list, and a route failure is only logged. It reads
 * tv_hint text and liststatus, so the activity must set these before the reply arrives.
 */
package com.jalvadex.driver.activity

import am.widget.shapeimageview.ShapeImageView
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import org.json.JSONObject
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/**
 * Keeps only the activity. Views are looked up by id at each use, so the callback needs that
 * activity's layout to be set, and the listeners it creates reach the activity through this
 * object.
 */
class CancelOrderDetailActivityGetInfo1(
    val activity: CancelOrderDetailActivity
) : StringCallback() {
    /**
     * dismiss sits in its own try so that a throwing dismiss still lets the timeout toast appear.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }

    /**
     * The dialog is dismissed before parsing, so any failure below still leaves it closed.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response throws here and goes to the outer catch, so nothing is filled in.
            val body = response!!.body().toString()
            // The body must be a JSON object with a responseData string. Otherwise getString
            // throws, and the outer catch only logs, with no toast.
            val json = JSONObject(body)
            // responseData holds a Des3Util-encoded string. It must be decoded before it can be
            // parsed as JSON.
            var data = json.getString("responseData")
            data = Des3Util.decode(data)
            // Logging happens before the code check, so failure replies are logged as well.
            Logger.json(data)
            val jsonObjectData = JSONObject(data)
            var bean: OrderDetailBean
            // Only code "0000" fills the screen. Any other code shows the server's msg as a toast.
            if (jsonObjectData.getString("code") == "0000") {
                // Gson parses the same decoded text a second time. The JSONObject above only
                // serves the code and msg reads.
                bean = Gson().fromJson<OrderDetailBean>(data, OrderDetailBean::class.java)
                val response1 = bean.response
                // imgs is used as non-null, and a null list throws into the outer catch before
                // anything is shown. An empty list skips the image strip.
                if (response1.imgs.isNotEmpty()) {
                    // ll_image becomes clickable and visible only when there are images. Otherwise
                    // it keeps the layout's visibility and has no listener from here.
                    activity.findViewById<RelativeLayout>(R.id.ll_image).setOnClickListener(
                        OrderPhotoClickListener(
                            this,
                            bean
                        )
                    )
                    activity.findViewById<RelativeLayout>(R.id.ll_image).visibility = View.VISIBLE
                    // One ImageView tile per URL, in list order.
                    for (item in response1.imgs) {
                        //添加子view
                        val itemView =
                            activity.layoutInflater.inflate(
                                R.layout.imageview_layout, activity.findViewById(R.id.ll_images), false
                            ) as ImageView
                        // The same drawable covers both loading and failure, so a broken link
                        // still shows a tile.
                        val mOptions =
                            RequestOptions().placeholder(R.drawable.order_image)
                                .error(R.drawable.order_image)
                        // The cast fails if context is not an Activity. Glide then ties the load
                        // to that activity's lifecycle.
                        Glide.with(activity.context).load(item)
                            .apply(mOptions).into(itemView)
                        // Images are appended to whatever ll_images already holds. Nothing removes
                        // earlier children.
                        activity.findViewById<LinearLayout>(R.id.ll_images).addView(itemView)

                    }
                }
                // info is used without null checks from here on. A missing goodInfo throws into
                // the outer catch after the images are already shown.
                val info = response1.goodInfo
                // One holder that the sign and copy listeners set up below both read.
                val goodInfo = Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>()
                goodInfo.element = info
                // A null cause keeps the layout's text in tv_left.
                if (info.goodsSourceCancelCause != null)
                    activity.findViewById<TextView>(R.id.tv_left).text = info.goodsSourceCancelCause
                // appraisesum "0" offers the cancel action. Any other value, including an empty
                // one, shows the appraisal block instead.
                if (info.appraisesum.isNotEmpty() && info.appraisesum == "0") {
                    activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                } else {
                    // ll_common is shown even when appraise is null. In that case only the
                    // layout's own content appears in it.
                    activity.findViewById<LinearLayout>(R.id.ll_common).visibility = View.VISIBLE
                    val appraise = bean.response.appraise
                    if (appraise != null) {
                        activity.findViewById<TextView>(R.id.id_des).text = appraise.describe
                        // A null sysLevel skips the icon and label, but describe above is still
                        // written.
                        if (appraise.sysLevel != null) {
                            // A sysLevel other than 1, 2 or 3 leaves the level icon and text as
                            // the layout defines them.
                            when (appraise.sysLevel) {
                                "1" -> {
                                    activity.findViewById<ImageView>(R.id.iv_level)
                                        .setImageResource(R.drawable.s_happy)
                                    activity.findViewById<TextView>(R.id.tv_level).text = "好评"
                                }
                                "2" -> {
                                    activity.findViewById<ImageView>(R.id.iv_level)
                                        .setImageResource(R.drawable.s_fun)
                                    activity.findViewById<TextView>(R.id.tv_level).text = "中评"
                                }
                                "3" -> {
                                    activity.findViewById<ImageView>(R.id.iv_level)
                                        .setImageResource(R.drawable.s_sad)
                                    activity.findViewById<TextView>(R.id.tv_level).text = "差评"
                                }
                            }
                        }
                        // paths and type are used as non-null. A null one throws into the outer
                        // catch and stops every field after it.
                        if (appraise.paths.isNotEmpty()) {
                            activity.findViewById<LinearLayout>(R.id.ll_imgs).visibility =
                                View.VISIBLE
                            // Tiles are built the same way as the imgs tiles, but go into ll_imgs.
                            for (item in appraise.paths) {
                                //添加子view
                                val itemView =
                                    activity.layoutInflater.inflate(
                                        R.layout.imageview_layout,
                                        activity.findViewById(R.id.ll_imgs),
                                        false
                                    ) as ImageView
                                val mOptions =
                                    RequestOptions().placeholder(R.drawable.order_image)
                                        .error(R.drawable.order_image)
                                Glide.with(activity.context).load(item)
                                    .apply(mOptions).into(itemView)
                                activity.findViewById<LinearLayout>(R.id.ll_imgs)
                                    .addView(itemView)

                            }
                        }
                        // type is split on commas, for example "a,b" gives two cells shown two per
                        // row. A trailing comma, as in "a,", adds an empty last cell. An empty
                        // type leaves rl_type as the layout defines it.
                        if (appraise.type.isNotEmpty()) {
                            activity.findViewById<RecyclerView>(R.id.rl_type).visibility =
                                View.VISIBLE
                            activity.findViewById<RecyclerView>(R.id.rl_type).layoutManager =
                                GridLayoutManager(
                                    activity.context, 2, GridLayoutManager.VERTICAL, false
                                )
                            activity.findViewById<RecyclerView>(R.id.rl_type).adapter =
                                CancelOrderDetailActivity.TypeAdapter(
                                    activity.context,
                                    appraise.type.split(",")
                                )
                        }
                    }
                }
                // Joined with a comma, for example "a,b". A null part prints as "null".
                activity.findViewById<TextView>(R.id.tv_time).text =
                    info.uptimeinfo + "," + info.downtimeinfo
                // No placeholder here, unlike the image lists, so iv_user keeps its current
                // drawable until the load completes.
                Glide.with(activity.context).load(info.consignorPath)
                    .into(activity.findViewById<ShapeImageView>(R.id.iv_user))
                // These are set as given. A null value shows an empty TextView.
                activity.findViewById<TextView>(R.id.tv_goods_name).text = info.goodsName
                activity.findViewById<TextView>(R.id.tv_goods_type).text =
                    info.goodsPackingType
                // Weight text by which extras are null or empty. For example, weight "10", number
                // "5" and cube "" give "10吨/5件". When number is null, the cube is always appended,
                // even if it is empty. Trailing spaces differ between branches.
                when {
                    info.goodsNumber == null && info.goodsCube == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                            info.goosWeight + "吨  "
                    }
                    // From here goodsNumber is non-null. A null goodsCube shows the number even
                    // when it is empty, for example weight "10" and number "" give "10吨/件  ".
                    info.goodsNumber != null -> {
                        if (info.goodsCube == null)
                            activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                                info.goosWeight + "吨/" + info.goodsNumber + "件  "
                        else if (info.goodsNumber.isEmpty() && info.goodsCube.isEmpty())
                            activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                                info.goosWeight + "吨  "
                        else if (info.goodsNumber.isNotEmpty() && info.goodsCube.isNotEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                                info.goosWeight + "吨/" + info.goodsNumber + "件/" + info.goodsCube + "方 "
                        } else {
                            // Reached only when exactly one of number and cube is empty, so one of
                            // these two ifs always applies. For example, number "" and cube "3"
                            // give "10吨/3方", with no trailing space.
                            if (info.goodsNumber.isEmpty()) {
                                activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                                    info.goosWeight + "吨/" + info.goodsCube + "方"
                            } else if (info.goodsCube.isEmpty()) {
                                activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                                    info.goosWeight + "吨/" + info.goodsNumber + "件"
                            }
                        }
                    }
                    else -> {
                        // Here goodsNumber is null and goodsCube is not. For example, weight "10"
                        // and cube "" give "10吨/方 ".
                        activity.findViewById<TextView>(R.id.tv_goods_weight).text =
                            info.goosWeight + "吨/" + info.goodsCube + "方 "
                    }
                }
                // The fee is printed as it arrives, with no rounding. The deposit below is
                // formatted to two decimals.
                activity.findViewById<TextView>(R.id.tv_driver_fee).text =
                    "￥${info.sysWaybillFee}"
                // This is the default number. It is replaced below only for completed orders that
                // have a waybillNum.
                activity.findViewById<TextView>(R.id.order_number).text =
                    info.goodsSourceNum
                // This reads tv_hint as the activity already set it. Only "已完成" shows the paid
                // state and lets a non-empty waybillNum replace the goodsSourceNum written above.
                if (activity.findViewById<TextView>(R.id.tv_hint).text == "已完成") {
                    activity.findViewById<LinearLayout>(R.id.ll_trans).visibility =
                        View.VISIBLE
                    // tv_driver_fee_status is written only here. In every other state it keeps its
                    // layout text.
                    activity.findViewById<TextView>(R.id.tv_driver_fee_status).text =
                        "(已收款)"
                    // waybillNum is used as non-null. A null value throws into the outer catch and
                    // skips the contact, sign, deposit and route fields.
                    if (info.waybillNum.isNotEmpty()) {
                        activity.findViewById<TextView>(R.id.order_number).text = info.waybillNum
                    } else {
                        activity.findViewById<TextView>(R.id.order_number).text =
                            info.goodsSourceNum
                    }
                }
                activity.findViewById<TextView>(R.id.tv_name).text = info.consignorName
                // The date is shown as the server sends it, with no formatting.
                activity.findViewById<TextView>(R.id.tv_date).text = info.creationDate
                // Only "no" counts as unsigned. Any other value, null included, shows "已签约" in the
                // title colour.
                if (info.signstatus == "no")
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "未签约"
                else {
                    // Only the signed branch changes the colour. The unsigned branch keeps
                    // whatever colour tv_sign_status already has.
                    activity.findViewById<TextView>(R.id.tv_sign_status).setTextColor(
                        ContextCompat.getColor(
                            (activity.context),
                            R.color.title
                        )
                    )
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "已签约"
                }
                // setOnClickListener replaces any listener from an earlier reply. The sign
                // listener gets the whole decoded JSON text as well as the shared ref.
                activity.findViewById<TextView>(R.id.tv_sign_status).setOnClickListener(
                    CancelOrderDetailActivityGetInfo1OnSuccess10(this, data, goodInfo)
                )
                // The copy listener copies waybillNum from the ref, even when order_number shows
                // goodsSourceNum.
                activity.findViewById<TextView>(R.id.tv_copy)
                    .setOnClickListener(CancelOrderDetailActivityGetInfo1OnSuccess11(this, goodInfo))
                // For example, billsum 12 and goodRatio 98 give "交易12  好评率98%".
                activity.findViewById<TextView>(R.id.tv_trans).text =
                    "交易" + "${info.billsum}" + "  好评率" + "${info.goodRatio}" + "%"
                // This try covers the whole deposit block. Any exception in it, such as a
                // goodsDeposit that is not a number, logs and returns, so the route list and the
                // liststatus check never run.
                try {
                    // An empty deposit or "0" leaves ll_yes_money as the layout defines it.
                    if (info.goodsDeposit.isNotEmpty() && info.goodsDeposit != "0") {
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility =
                            View.VISIBLE
                        // For example, goodsDeposit "12.5" shows "￥12.50", using the default
                        // locale's number symbols.
                        activity.findViewById<TextView>(R.id.tv_order).text =
                            "￥${DecimalFormat("0.00").format(info.goodsDeposit.toDouble())}"
                        // Only "return" is labelled refundable, and any other type, null included,
                        // reads "不退还". Both branches use the same background and differ only in
                        // text colour.
                        if (info.goodsDepositType == "return") {
                            activity.findViewById<TextView>(R.id.tv_order_money).text =
                                "退还"
                            activity.findViewById<TextView>(R.id.tv_order_money)
                                .setBackgroundResource(R.drawable.bg_order_money_no)
                            activity.findViewById<TextView>(R.id.tv_order_money)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.title
                                    )
                                )
                        } else {
                            activity.findViewById<TextView>(R.id.tv_order_money).text =
                                "不退还"
                            activity.findViewById<TextView>(R.id.tv_order_money)
                                .setBackgroundResource(R.drawable.bg_order_money_no)
                            activity.findViewById<TextView>(R.id.tv_order_money)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.color_ff
                                    )
                                )
                        }
                        // netmargin is printed unformatted, so "12.5" stays "12.5".
                        activity.findViewById<TextView>(R.id.tv_netmargin).text =
                            "￥${info.netmargin}"
                        try {
                            // The inner catch keeps a failure here from cancelling the route list
                            // below. Three statuses share "退还中", and any unknown value shows
                            // "支付异常".
                            when (info.depositStatus) {
                                "pay_finish" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (已支付)"
                                }
                                "initialise" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (待支付)"
                                }
                                "consignor_agree" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (退还中)"
                                }
                                "continue" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (支付中)"
                                }
                                "consignor_apply_return" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (退还中)"
                                }
                                "carrier_apply_return" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (退还中)"
                                }
                                "return_finish" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (退还成功)"
                                }
                                "cancel" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (取消支付)"
                                }
                                "recharge_finish" -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (转入货主账户)"
                                }
                                else -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text =
                                        " (支付异常)"
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                // A failure here, such as a null pmsGoodsResLuInfoList, is only logged. Rows
                // already added stay in ll_loading_item, and the liststatus check is skipped.
                try {
                    val loadings = info.pmsGoodsResLuInfoList
                    // Stops are regrouped as start_loading, transit_loading, transit_unloading,
                    // then end_unloading, and each group keeps its source order. For example, [end
                    // A, start B, transit_loading C] becomes B, C, A. A stop with any other
                    // positionType is left out.
                    val order = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
                    for (item in loadings) {
                        if (item.positionType == "start_loading")
                            order.add(item)
                    }
                    for (item in loadings) {
                        if (item.positionType == "transit_loading")
                            order.add(item)
                    }
                    for (item in loadings) {
                        if (item.positionType == "transit_unloading")
                            order.add(item)
                    }
                    for (item in loadings) {
                        if (item.positionType == "end_unloading")
                            order.add(item)
                    }
                    // With no matching stops nothing is inflated, and ll_loading_item keeps its
                    // current children.
                    if (order.isNotEmpty()) {
                        // Each stop gets its own goods_detail_item row, appended after any rows
                        // already in ll_loading_item.
                        for (resLuBean in order) {
                            val itemView =
                                activity.layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    activity.findViewById(R.id.ll_loading_item),
                                    false
                                )
                            // The ids are looked up in the new row, not in the activity, so each
                            // row fills its own views.
                            val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status)
                            val tvLocation = itemView.findViewById<TextView>(R.id.tv_location)
                            val ivLocation = itemView.findViewById<ImageView>(R.id.iv_location)
                            // Loading stops and unloading stops get their own icon, label and
                            // colour.
                            if (resLuBean.positionType == "start_loading" || resLuBean.positionType == "transit_loading") {
                                ivStatus.setImageResource(R.drawable.pickup_bg)
                                tvLocation.text = "去装货"
                                tvLocation.setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.title
                                    )
                                )
                                ivLocation.setImageResource(R.drawable.take_pick)
                            } else if (resLuBean.positionType == "end_unloading" || resLuBean.positionType == "transit_unloading") {
                                ivLocation.setImageResource(R.drawable.take_pick_out)
                                tvLocation.setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.color_ff
                                    )
                                )
                                ivStatus.setImageResource(R.drawable.pick_out_bg)
                                tvLocation.text = "去卸货"
                            }
                            val tvPlace = itemView.findViewById<MarqueTextView>(R.id.tv_place)
                            itemView.findViewById<LinearLayout>(R.id.ll_location)
                            tvPlace.text = resLuBean.address
                            activity.findViewById<LinearLayout>(R.id.ll_loading_item)
                                .addView(itemView)
                        }

                    }
                    // This runs after tv_cancel may have been made visible above, so a cancelled
                    // list always hides it. INVISIBLE keeps its layout space.
                    if (activity.liststatus == "cancel") {
                        activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.INVISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // msg comes from a fresh parse of the same text. A reply without msg throws, the
                // outer catch only logs it, and no toast appears.
                ToastUtil.ToastCenter(activity.context, JSONObject(data).getString("msg"))
            }
        } catch (e: Exception) {
            // This outer catch only logs. Fields set before the failure stay on screen.
            e.printStackTrace()
        }
    }
}
