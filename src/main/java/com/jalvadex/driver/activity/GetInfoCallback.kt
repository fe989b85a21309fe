/*
 * Receives the OkGo string response for an order detail request and fills the
 * PjOrderDetailActivity screen from it. On success it dismisses the activity's tip dialog, reads
 * responseData from the JSON body, passes it through Des3Util.decode and parses the result. When
 * the decoded code is "0000", Gson maps it to OrderDetailBean, and its fields fill the images,
 * appraisal, status, goods, fee, deposit and route views, each found by id on the activity. Click
 * handling is handed to listener classes built with this callback and the parsed data. An
 * exception while filling is printed and skips every later step, and a failed request shows a
 * toast instead.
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
import java.text.DecimalFormat
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Holds the activity it fills, and every view lookup goes through activity.findViewById, so the
 * activity's layout must already be set when a response arrives.
 */
class GetInfoCallback(val activity: PjOrderDetailActivity) : StringCallback() {
    // The extracted listeners reach the screen as outer or owner.
    val outer: PjOrderDetailActivity get() = activity
    val owner: PjOrderDetailActivity get() = activity

    /**
     * Runs in a fixed order: dismiss the dialog, decode and parse, then fill the views. One outer
     * try wraps all the filling, so the first exception leaves the screen partly filled.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // Dismissed in its own try so that a dialog failure cannot keep the response from
            // being parsed.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response throws here, and the outer catch swallows it, so nothing on the
            // screen changes.
            val body: String = response!!.body().toString()
            val jsonObject = JSONObject(body)
            // Only the responseData field of the outer JSON is used; the decoded string is both
            // logged and parsed again below.
            val decode2 = Des3Util.decode(jsonObject.getString("responseData"))
            Logger.json(decode2)
            val resultJson = JSONObject(decode2)
            // Any code other than "0000" goes to the else branch at the end, which shows the
            // server's msg field as a toast.
            if (resultJson.getString("code") == "0000") {
                val data: OrderDetailBean = Gson().fromJson(decode2, OrderDetailBean::class.java)
                //图片
                if (data.getResponse().getImgs().isNotEmpty()) {
                    // The container is cleared first so the count check below starts from zero on
                    // each response.
                    activity.findViewById<LinearLayout>(R.id.ll_images).removeAllViews()
                    activity.findViewById<RelativeLayout>(R.id.ll_image).visibility = View.VISIBLE
                    for (imgs in data.getResponse().getImgs()) {
                        // Inflated with attachToRoot false and added by hand below. The cast on
                        // the next line needs the layout's root to be an ImageView; if it is not,
                        // the outer catch ends the filling.
                        val view = activity.layoutInflater.inflate(
                            R.layout.imageview_layout,
                            activity.findViewById(R.id.ll_images),
                            false
                        )
                        val imageview = view as ImageView
                        // The same drawable serves as placeholder while loading and as the image
                        // on load failure.
                        val options = RequestOptions()
                            .placeholder(R.drawable.order_image)
                            .error(R.drawable.order_image)
                        Glide.with(activity.context)
                            .load(imgs)
                            .apply(options)
                            .into(imageview)

                        // Each image gets its own listener that carries that image's URL.
                        imageview.setOnClickListener(ImageClickListener(this, imgs))
                        activity.findViewById<LinearLayout>(R.id.ll_images).addView(imageview)
                        // Caps the strip at four images: after the fourth add childCount is 4, 4 -
                        // 1 == 3, and the loop breaks even if more URLs remain.
                        if (activity.findViewById<LinearLayout>(R.id.ll_images).childCount - 1 == 3) {
                            break
                        }
                    }
                }
                //判断是否有评价,有就不显示取消运单的按钮
                if (data.getResponse().getGoodInfo().getAppraisesum()
                        .isEmpty() || data.getResponse().getGoodInfo().getAppraisesum() == "0") {
                    // An empty or "0" appraisal sum counts as no appraisal, so the cancel button
                    // is offered. If the sum is non-zero but getAppraise() is null, neither branch
                    // runs and tv_cancel keeps its layout visibility.
                    activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    println("tv_cancel.visibility = View.VISIBLE")
                    activity.findViewById<TextView>(R.id.tv_cancel)
                        .setOnClickListener(CancelClickListener(this, data))
                } else if (data.getResponse().getAppraise() != null) {
                    // With an appraisal present, cancelling is hidden and the appraisal block
                    // ll_common is shown and filled instead.
                    activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_common).visibility = View.VISIBLE
                    //货主说
                    if (data.getResponse().getAppraise()
                            .getDescribe().isNotEmpty()
                    ) {
                        // Only this text assignment has its own try, so a failure here does not
                        // stop the rest of the appraisal block.
                        try {
                            activity.findViewById<TextView>(R.id.id_des).text =
                                data.getResponse().getAppraise().getDescribe()
                            activity.findViewById<TextView>(R.id.id_des).visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (data.getResponse().getAppraise().getType().isNotEmpty()) {
                        activity.findViewById<RecyclerView>(R.id.rl_type).visibility =
                            View.VISIBLE
                        // The type string is comma-separated: "a,b,c" gives three tags laid out
                        // two per row by the grid below.
                        val split =
                            data.getResponse().getAppraise().getType().split(",")
                        activity.findViewById<RecyclerView>(R.id.rl_type).layoutManager =
                            GridLayoutManager(activity.context, 2, GridLayoutManager.VERTICAL, false)
                        activity.findViewById<RecyclerView>(R.id.rl_type).adapter =
                            PjOrderDetailActivity.TypeAdapter(
                                activity.context,
                                split
                            )
                    }
                    //判断等级
                    when (data.getResponse().getAppraise().getSysLevel()) {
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
                    //评价的图片
                    activity.findViewById<LinearLayout>(R.id.ll_imgs).removeAllViews()
                    // Unlike the order images above, appraisal images are not capped; one view is
                    // added per path.
                    if (data.getResponse().getAppraise().getPaths().isNotEmpty()) {
                        activity.findViewById<LinearLayout>(R.id.ll_imgs).visibility =
                            View.VISIBLE
                        for (item in data.getResponse().getAppraise().getPaths()) {
                            val view = activity.layoutInflater.inflate(
                                R.layout.imageview_layout,
                                activity.findViewById(R.id.ll_imgs),
                                false
                            )
                            val imageview = view as ImageView

                            Glide.with(activity.context)
                                .load(item)
                                .into(imageview)
                            activity.findViewById<LinearLayout>(R.id.ll_imgs).addView(imageview)
                        }
                    }
                    // The whole appraisal block opens the appraisal listener with the parsed data.
                    activity.findViewById<LinearLayout>(R.id.ll_common)
                        .setOnClickListener(AppraiseClickListener(this, data))
                }
                //判断状态
                when (data.getResponse().getGoodInfo().getStatus()) {
                    "sign_in" -> activity.findViewById<TextView>(R.id.tv_status).text = "已签收"
                    "car_move" -> {
                        if (data.getResponse().getGoodInfo()
                                .getStatus() == "unloading_goods_continue"
                        ) activity.findViewById<TextView>(R.id.tv_status).text =
                            "卸货中" else activity.findViewById<TextView>(
                            R.id.tv_status
                        ).text =
                            "运输中"
                    }
                    "loading_goods_continue" -> {
                        if (data.getResponse().getGoodInfo()
                                .getStatus() == "loading_goods_continue"
                        ) activity.findViewById<TextView>(R.id.tv_status).text =
                            "装货中" else activity.findViewById<TextView>(
                            R.id.tv_status
                        ).text =
                            "未装货"
                    }
                    "not_loading_goods" -> {
                        if (data.getResponse().getGoodInfo()
                                .getStatus() == "loading_goods_continue"
                        ) activity.findViewById<TextView>(R.id.tv_status).text =
                            "装货中" else activity.findViewById<TextView>(
                            R.id.tv_status
                        ).text =
                            "未装货"
                    }
                    "loading_goods" -> {
                        if (data.getResponse().getGoodInfo()
                                .getStatus() == "unloading_goods_continue"
                        ) activity.findViewById<TextView>(R.id.tv_status).text =
                            "卸货中" else activity.findViewById<TextView>(
                            R.id.tv_status
                        ).text =
                            "运输中"
                    }
                    "unloading_goods_continue" -> {
                        if (data.getResponse().getGoodInfo()
                                .getStatus() == "unloading_goods_continue"
                        ) activity.findViewById<TextView>(R.id.tv_status).text =
                            "卸货中" else activity.findViewById<TextView>(
                            R.id.tv_status
                        ).text =
                            "运输中"
                    }
                    "unloading_finish" -> activity.findViewById<TextView>(R.id.tv_status).text =
                        "卸货完成"
                }
                // A view keeps a single click listener, so this replaces any CancelClickListener
                // set on tv_cancel in the appraisal check above.
                activity.findViewById<TextView>(R.id.tv_cancel)
                    .setOnClickListener(CancelClickListener2(this, data))
                activity.findViewById<RelativeLayout>(R.id.rl_order)
                    .setOnClickListener(GoodsNodeListClickListener(this))
                // The listener gets goodInfo wrapped in a Kotlin Ref.ObjectRef holder, not the
                // bean itself.
                activity.findViewById<RelativeLayout>(R.id.rl_goods_info)
                    .setOnClickListener(GoodsInfoClickListener(this, Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>().apply { element = data.response.goodInfo }))
                // Shows the loading and unloading time texts joined by a comma.
                activity.findViewById<TextView>(R.id.tv_time).text=data.getResponse().getGoodInfo().getUptimeinfo()+","+data.getResponse().getGoodInfo().getDowntimeinfo()
                Glide.with(activity.context)
                    .load(data.getResponse().getGoodInfo().getConsignorPath())
                    .into(activity.findViewById<ShapeImageView>(R.id.iv_user))
                activity.findViewById<TextView>(R.id.tv_goods_name).text =
                    data.getResponse().getGoodInfo().getGoodsName()
                activity.findViewById<TextView>(R.id.tv_goods_type).text =
                    data.getResponse().getGoodInfo().getGoodsPackingType()
                // The weight is appended to tv_goods_weight, not set, so any text already there
                // stays in front. The checks run in order: null number and cube, null number, null
                // cube, then the empty and non-empty cases. For example, number "12" with cube
                // null takes the third branch and appends the weight, "吨/12件" and two spaces.
                if (data.getResponse().getGoodInfo().getGoodsNumber() == null && data.getResponse().getGoodInfo().getGoodsCube() == null
                ) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(data.getResponse().getGoodInfo().getGoosWeight() + "吨  ")
                } else if (data.getResponse().getGoodInfo().getGoodsNumber() == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(
                        data.getResponse().getGoodInfo().getGoosWeight() + "吨/" + data.getResponse().getGoodInfo().getGoodsCube() + "方 "
                    )
                } else if (data.getResponse().getGoodInfo().getGoodsCube() == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(
                        data.getResponse().getGoodInfo().getGoosWeight() + "吨/" + data.getResponse().getGoodInfo().getGoodsNumber() + "件" + "  "
                    )
                } else if (data.getResponse().getGoodInfo().getGoodsNumber()
                        .isEmpty() && data.getResponse().getGoodInfo().getGoodsCube()
                        .isEmpty()
                ) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(data.getResponse().getGoodInfo().getGoosWeight() + "吨  ")
                } else if (data.getResponse().getGoodInfo()
                        .getGoodsNumber().isNotEmpty() && data.getResponse().getGoodInfo()
                        .getGoodsCube().isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(
                        data.getResponse().getGoodInfo().getGoosWeight() + "吨/" + data.getResponse().getGoodInfo().getGoodsNumber() + "件/" +
                                data.getResponse().getGoodInfo().getGoodsCube() + "方" + " "
                    )
                } else if (data.getResponse().getGoodInfo()
                        .getGoodsNumber().isEmpty()
                ) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(
                        data.getResponse().getGoodInfo().getGoosWeight() + "吨/" +
                                data.getResponse().getGoodInfo().getGoodsCube() + "方"
                    )
                } else if (data.getResponse().getGoodInfo()
                        .getGoodsCube().isEmpty()
                ) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(
                        data.getResponse().getGoodInfo().getGoosWeight() + "吨/" +
                                data.getResponse().getGoodInfo().getGoodsNumber() + "件"
                    )
                }
                // The fee is shown after a yuan sign exactly as the server sent it, with no number
                // formatting.
                activity.findViewById<TextView>(R.id.tv_driver_fee).text =
                    "￥" + data.getResponse().getGoodInfo().getSysWaybillFee()
                activity.findViewById<TextView>(R.id.tv_name).text =
                    data.getResponse().getGoodInfo().getConsignorName()
                // The waybill number is shown when present; otherwise the goods source number
                // fills the same field.
                if (data.getResponse().getGoodInfo().getWaybillNum()
                        .isNotEmpty()
                ) {
                    activity.findViewById<TextView>(R.id.order_number).text =
                        data.getResponse().getGoodInfo().getWaybillNum()
                } else {
                    activity.findViewById<TextView>(R.id.order_number).text =
                        data.getResponse().getGoodInfo().getGoodsSourceNum()
                }
                activity.findViewById<TextView>(R.id.tv_date).text =
                    data.getResponse().getGoodInfo().getCreationDate()
                activity.findViewById<ImageView>(R.id.iv_call)
                    .setOnClickListener(CallClickListener(this, data))
                activity.findViewById<ImageView>(R.id.iv_tousu)
                    .setOnClickListener(ComplaintClickListener(this, data))
                //判断签约状态
                if (data.getResponse().getGoodInfo().getSignstatus() == "no") {
                    activity.findViewById<TextView>(R.id.tv_sign_status).text =
                        "未签约"
                } else {
                    activity.findViewById<TextView>(R.id.tv_sign_status).text =
                        "已签约"
                }
                // The sign listener gets the raw decoded JSON string as well as the parsed bean.
                activity.findViewById<TextView>(R.id.tv_sign_status)
                    .setOnClickListener(
                        SignClickListener(
                            this,
                            decode2,
                            data
                        )
                    )
                //复制按钮
                activity.findViewById<TextView>(R.id.tv_copy)
                    .setOnClickListener(CopyClickListener(this, data))
                //添加交易和好评率
                activity.findViewById<TextView>(R.id.tv_trans).text =
                    "交易" + data.getResponse().getGoodInfo().getBillsum() + "  好评率" +
                            data.getResponse().getGoodInfo().getGoodRatio() + "%"
                // The complaint icon is made visible only after a successful parse.
                activity.findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
                //判断是否有定金
                if (data.getResponse().getGoodInfo().getGoodsDeposit().isEmpty()
                    || data.getResponse().getGoodInfo()
                        .getGoodsDeposit() == "0"
                ) {
                } else {
                    activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility =
                        View.VISIBLE
                    // the settlement detail's deposit record and return (JsOrderDetailActivity's listeners, joined here)
                    activity.findViewById<LinearLayout>(R.id.ll_yes_money).setOnClickListener(DepositNodeClickListener(this))
                    activity.findViewById<TextView>(R.id.tv_order).text =
                        "￥" + DecimalFormat("0.00").format(
                            data.getResponse().getGoodInfo().getGoodsDeposit().toDouble()
                        )
                    // Deposit type "return" gives the refundable label and style; any other type
                    // gives the non-refundable one.
                    if (data.getResponse().getGoodInfo()
                            .getGoodsDepositType() == "return"
                    ) {
                        activity.findViewById<TextView>(R.id.tv_order_money).text =
                            "退还"
                        // The refund button appears only when the deposit is returnable and its
                        // status is "pay_finish".
                        if (data.getResponse().getGoodInfo().depositStatus == "pay_finish") {
                            activity.findViewById<TextView>(R.id.bt_status).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.bt_status).setOnClickListener(RefundClickListener(this, Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>().apply { element = data.response.goodInfo }))
                        }
                        activity.findViewById<TextView>(R.id.tv_order_money)
                            .setBackgroundResource(R.drawable.bg_order_money_no)
                        activity.findViewById<TextView>(R.id.tv_order_money)
                            .setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                    } else {
                        activity.findViewById<TextView>(R.id.tv_order_money).text =
                            "不退还"
                        activity.findViewById<TextView>(R.id.tv_order_money)
                            .setBackgroundResource(R.drawable.bg_order_money_yes)
                        activity.findViewById<TextView>(R.id.tv_order_money)
                            .setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                    }
                    activity.findViewById<TextView>(R.id.tv_netmargin).text =
                        "￥" + data.getResponse().getGoodInfo().getNetmargin()
                }

                // Route points are reordered below by position type, not kept in server order.
                val mResponseBeanList =
                    data.getResponse().goodInfo.pmsGoodsResLuInfoList

                val newResponseBeanList =
                    java.util.ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()

                // Four passes over the list build the order start_loading, transit_loading,
                // transit_unloading, end_unloading, each keeping server order within its type. For
                // example [end_unloading A, start_loading B, transit_loading C] becomes [B, C, A].
                // A point with any other type is left out.
                for (responseBean in mResponseBeanList) {
                    if (responseBean.positionType == "start_loading") {
                        newResponseBeanList.add(responseBean)
                    }
                }
                for (responseBean in mResponseBeanList) {
                    if (responseBean.positionType == "transit_loading") {
                        newResponseBeanList.add(responseBean)
                    }
                }
                for (responseBean in mResponseBeanList) {
                    if (responseBean.positionType == "transit_unloading") {
                        newResponseBeanList.add(responseBean)
                    }
                }
                for (responseBean in mResponseBeanList) {
                    if (responseBean.positionType == "end_unloading") {
                        newResponseBeanList.add(responseBean)
                    }
                }

                // Rows are appended after whatever ll_loading_item already holds, because this
                // container is not cleared first.
                if (newResponseBeanList.isNotEmpty()) {
                    for (responseBean in newResponseBeanList) {
                        val view = activity.layoutInflater.inflate(
                            R.layout.goods_detail_item_ys,
                            activity.findViewById(R.id.ll_loading_item), false
                        )
                        val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                        val tv_location = view.findViewById<TextView>(R.id.tv_location)
                        val iv_location = view.findViewById<ImageView>(R.id.iv_location)
                        // Loading points get the pickup style and the go-to-load label; unloading
                        // points get the other style. A point in the list always matches one of
                        // the two branches, since the passes above keep only these four types.
                        if (responseBean.positionType == "start_loading" || responseBean.positionType == "transit_loading") { //装货点
                            iv_status.setImageResource(R.drawable.pickup_bg)
                            tv_location.text = "去装货"
                            tv_location.setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.title
                                )
                            )
                            iv_location.setImageResource(R.drawable.take_pick)
                        } else if (responseBean.positionType == "end_unloading" || responseBean.positionType == "transit_unloading") {
                            iv_location.setImageResource(R.drawable.take_pick_out)
                            tv_location.setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.color_ff
                                )
                            )
                            iv_status.setImageResource(R.drawable.pick_out_bg)
                            tv_location.text = "去卸货"
                        }//卸货点
                        val tv_place =
                            view.findViewById<MarqueTextView>(R.id.tv_place)
                        val ll_location =
                            view.findViewById<LinearLayout>(R.id.ll_location)
                        ll_location.visibility = View.VISIBLE
                        data.getResponse().getGoodInfo().getStartProvinceCity()
                        // Each row's location button gets a listener that carries that route
                        // point.
                        ll_location.setOnClickListener(
                            LocationClickListener(
                                this,
                                responseBean
                            )
                        )
                        tv_place.text = responseBean.address
                        activity.findViewById<LinearLayout>(R.id.ll_loading_item).addView(view)
                    }
                }
            } else {
                // The msg field is read from the decoded JSON; if it is missing, the outer catch
                // swallows the exception and no toast is shown.
                ToastUtil.ToastCenter(activity.context, JSONObject(decode2).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Any request failure dismisses the dialog and shows the same fixed timeout message, whatever
     * the actual cause.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs outside the try, after the dialog has been dismissed or the dismiss failure has
        // been printed.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
