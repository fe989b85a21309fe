/*
 * Handles the reply to an order-detail request and fills JsOrderDetailActivity's views from it. On
 * success it dismisses the activity's tip dialog, reads "responseData" from the JSON body, decodes
 * it with Des3Util and, when "code" is "0000", parses the decoded text into an OrderDetailBean
 * with Gson. The bean then drives, in order, the header images, the appraisal or cancel area,
 * goods and payment text, deposit details and the loading/unloading route list. Click listeners
 * are built from `this` plus the relevant bean. Any other code shows the returned "msg" in a
 * toast, and onError dismisses the dialog and shows a fixed timeout toast.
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

// 获取订单信息回调类——成功则处理数据、失败则弹出提示
class GetInfoCallback(jsOrderDetailActivity: JsOrderDetailActivity) : StringCallback() {

    /**
     * Activity whose views are looked up by id and filled; its mTipDialog, context and
     * layoutInflater are also read here.
     */
    private var activity = jsOrderDetailActivity

    /**
     * The whole render runs inside one try block. The first exception (a null hit by !!, a missing
     * JSON key, a bad number) stops rendering at that point, leaves the views changed so far as
     * they are, and only prints the stack trace.
     */
    override fun onSuccess(response: Response<String>?) {
        // Dismissed in its own try so that a failure closing the dialog does not keep the response
        // from being processed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

        try {
            // A null response throws here and falls to the outer catch, so nothing is rendered.
            val s = response!!.body().toString()
            // The body is a JSON wrapper whose "responseData" string holds the payload.
            // Des3Util.decode turns it into the JSON text that is checked here and also parsed by
            // Gson below.
            val responseDate = JSONObject(s).getString("responseData")
            val date = Des3Util.decode(responseDate)
            Logger.json(date)
            val jsonObject = JSONObject(date)
            // Only "0000" takes the render path; any other code is reported through the "msg"
            // field of the same decoded JSON.
            if (jsonObject.getString("code") == "0000") {
                //将Json数据解析成orderDetailBean对象
                val orderDetailBean = Gson().fromJson(date, OrderDetailBean::class.java)
                //头部信息
                val imgs = orderDetailBean.response.imgs
                // A null imgs list throws here. An empty one leaves ll_image at its layout default
                // and adds no thumbnails.
                if (imgs!!.isNotEmpty()) {
                    activity.findViewById<RelativeLayout>(R.id.ll_image).setOnClickListener(ImagesClickListener(this, orderDetailBean))
                    activity.findViewById<RelativeLayout>(R.id.ll_image).visibility = View.VISIBLE
                    for (img in orderDetailBean.response.imgs!!) {
                        // Inflated with attachToRoot false, so the view gets ll_images' layout
                        // params but is only attached by the addView call further down.
                        val imageView: ImageView = activity.layoutInflater.inflate(R.layout.imageview_layout, activity.findViewById<LinearLayout>(R.id.ll_images), false) as ImageView
                        val requestOptions = RequestOptions()
                                .placeholder(R.drawable.order_image)
                                .error(R.drawable.order_image)
                        // Placeholder and error use the same drawable, so a slow load and a failed
                        // load look the same to the user.
                        Glide.with((activity.context as Activity)).load(img).apply(requestOptions).into(imageView)
                        imageView.setOnClickListener(ImageClickListener(this, img))
                        // The check runs before adding, so the loop stops once ll_images holds
                        // four children. Starting from an empty container, the counts 0, 1, 2 and
                        // 3 each admit one more image, so at most four thumbnails are shown.
                        if (activity.findViewById<LinearLayout>(R.id.ll_images).childCount - 1 == 3) {
                            break
                        }
                        activity.findViewById<LinearLayout>(R.id.ll_images).addView(imageView)
                    }
                }
                //订单信息
                val goodInfo = orderDetailBean.response.goodInfo
                // A non-empty appraisesum other than "0" means the order has an appraisal: the
                // cancel button is hidden and the appraisal block is filled. Empty or "0" shows
                // the cancel button instead. If appraise is null in the first case, cancel stays
                // hidden and no appraisal block appears.
                if (goodInfo!!.appraisesum!!.isNotEmpty() && goodInfo.appraisesum.toString() != "0") {
                    activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    val appraise = orderDetailBean.response.appraise
                    if (appraise != null) {
                        if (appraise.describe!!.isNotEmpty()) {
                            try {
                                activity.findViewById<TextView>(R.id.id_des).text = appraise.describe
                                activity.findViewById<TextView>(R.id.id_des).visibility = View.VISIBLE
                            } catch (e: Exception) {
                                try {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        // type is a comma-separated string. For example, "a,b,c" gives three tags,
                        // shown two per row by the grid below.
                        if (appraise.type!!.isNotEmpty()) {
                            activity.findViewById<RecyclerView>(R.id.rl_type).visibility = View.VISIBLE
                            //处理多sting解析
                            val split = appraise.type!!.split(",")
                            activity.findViewById<RecyclerView>(R.id.rl_type).layoutManager = GridLayoutManager(activity.context, 2, GridLayoutManager.VERTICAL, false)
                            activity.findViewById<RecyclerView>(R.id.rl_type).adapter = JsOrderDetailActivity.TypeAdapter(activity.context, split)
                        }
                        activity.findViewById<LinearLayout>(R.id.ll_common).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.id_des).text = appraise.describe
                        // Only "1", "2" and "3" set the icon and label. Any other value, including
                        // null, leaves iv_level and tv_level as the layout defines them.
                        when (appraise.sysLevel) {
                            "1" -> {
                                activity.findViewById<ImageView>(R.id.iv_level).setImageResource(R.drawable.s_happy)
                                activity.findViewById<TextView>(R.id.tv_level).text = "好评"
                            }
                            "2" -> {
                                activity.findViewById<ImageView>(R.id.iv_level).setImageResource(R.drawable.s_fun)
                                activity.findViewById<TextView>(R.id.tv_level).text = "中评"
                            }
                            "3" -> {
                                activity.findViewById<ImageView>(R.id.iv_level).setImageResource(R.drawable.s_sad)
                                activity.findViewById<TextView>(R.id.tv_level).text = "差评"
                            }
                        }
                        // Each appraisal path is loaded into its own inflated ImageView; unlike
                        // the header images, there is no cap on how many are added.
                        if (appraise.paths!!.isNotEmpty()) {
                            activity.findViewById<LinearLayout>(R.id.ll_imgs).visibility = View.VISIBLE
                            for (path in appraise.paths!!) {
                                val imageView: ImageView = activity.layoutInflater.inflate(R.layout.imageview_layout, activity.findViewById<LinearLayout>(R.id.ll_imgs), false) as ImageView
                                val requestOptions = RequestOptions()
                                        .placeholder(R.drawable.order_image)
                                        .error(R.drawable.order_image)
                                Glide.with((activity.context as Activity)).load(path).apply(requestOptions).into(imageView)
                                activity.findViewById<LinearLayout>(R.id.ll_imgs).addView(imageView)
                            }
                        }
                        activity.findViewById<LinearLayout>(R.id.ll_common).setOnClickListener(CommonClickListener(this, goodInfo))
                    }
                } else {
                    activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(CancelClickListener(this, goodInfo))
                }
                // These listeners are set on every success, whichever appraisal branch ran above.
                activity.findViewById<RelativeLayout>(R.id.rl_order).setOnClickListener(OrderClickListener(this))
                activity.findViewById<RelativeLayout>(R.id.rl_goods_info).setOnClickListener(GoodsInfoClickListener(this, goodInfo))
                activity.findViewById<TextView>(R.id.tv_time).text = goodInfo.uptimeinfo + "," + goodInfo.downtimeinfo
                Glide.with(activity.context as Activity).load(goodInfo.consignorPath).into(activity.findViewById<ShapeImageView>(R.id.iv_user))
                activity.findViewById<TextView>(R.id.tv_goods_name).text = goodInfo.goodsName
                activity.findViewById<TextView>(R.id.tv_goods_type).text = goodInfo.goodsPackingType
                // append adds to whatever tv_goods_weight already shows rather than replacing it.
                // Branches are tried in order, null checks before empty checks. For example,
                // goodsNumber "" with goodsCube "2" passes the null checks, fails both the "both
                // empty" and "both non-empty" tests, and lands on the number-empty branch,
                // appending weight + "吨/2方".
                if (goodInfo.goodsNumber == null && goodInfo.goodsCube == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨  ")
                } else if (goodInfo.goodsNumber == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨/" + goodInfo.goodsCube + "方 ")
                } else if (goodInfo.goodsCube == null) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨/" + goodInfo.goodsNumber + "件  ")
                } else if (goodInfo.goodsNumber!!.isEmpty() && goodInfo.goodsCube!!.isEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨  ")
                } else if (goodInfo.goodsNumber!!.isNotEmpty() && goodInfo.goodsCube!!.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨/" + goodInfo.goodsNumber + "件/" + goodInfo.goodsCube + "方 ")
                } else if (goodInfo.goodsNumber!!.isEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨/" + goodInfo.goodsCube + "方")
                } else if (goodInfo.goodsCube!!.isEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfo.goosWeight + "吨/" + goodInfo.goodsNumber + "件")
                }

                try {
                    // Several server states share one label: three show "退还中" and two show "退还成功".
                    // Any unlisted value, null included, falls to else and shows the
                    // abnormal-payment label.
                    when (goodInfo.paystatus) {
                        "initialise" ->
                            // 初始化
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (待支付)"
                        "continue" ->
                            // 支付中
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (支付中)"
                        "return_finish" ->
                            // 退还完成
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还成功)"
                        "consignor_agree" ->
                            // 货主同意退还
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                        "return_" ->
                            // 退还成功
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还成功)"
                        "cancel" ->
                            // 取消支付
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (取消支付)"
                        "carrier_apply_return" ->
                            // 承运商申请退还
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                        "consignor_apply_return" ->
                            // 货主申请退还
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                        "pay_finish" ->
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (已支付)"
                        "recharge_finish" ->
                            // 转入货主账户
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (转入货主账户)"
                        else ->
                            activity.findViewById<TextView>(R.id.tv_pay_status).text = " (支付异常)"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //运费
                activity.findViewById<TextView>(R.id.tv_driver_fee).text = "￥" + goodInfo.sysWaybillFee
                //货主信息
                activity.findViewById<TextView>(R.id.tv_name).text = goodInfo.consignorName
                //订单编号
                if (goodInfo.waybillNum!!.isNotEmpty()) {
                    // The waybill number is shown when non-empty; otherwise goodsSourceNum takes
                    // its place. A null waybillNum throws at the check above.
                    activity.findViewById<TextView>(R.id.order_number).text = goodInfo.waybillNum
                } else {
                    activity.findViewById<TextView>(R.id.order_number).text = goodInfo.goodsSourceNum
                }
                activity.findViewById<TextView>(R.id.tv_date).text = goodInfo.creationDate
                activity.findViewById<ImageView>(R.id.iv_call).setOnClickListener(CallClickListener(this, goodInfo))
                //投诉
                activity.findViewById<ImageView>(R.id.iv_tousu).setOnClickListener(ComplaintClickListener(this, goodInfo))
                //是否签约
                if (goodInfo.signstatus == "no") {
                    // A signstatus of exactly "no" shows unsigned. Any other value, null included,
                    // shows signed and switches the text colour to color_66.
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "未签约"
                } else {
                    activity.findViewById<TextView>(R.id.tv_sign_status).setTextColor(ContextCompat.getColor(activity.context, R.color.color_66))
                    activity.findViewById<TextView>(R.id.tv_sign_status).text = "已签约"
                }
                // SignClickListener also receives the decoded JSON text date, not just the bean.
                activity.findViewById<TextView>(R.id.tv_sign_status).setOnClickListener(SignClickListener(this, date, goodInfo))
                //复制
                activity.findViewById<TextView>(R.id.tv_copy).setOnClickListener(CopyClickListener(this, goodInfo))
                //交易
                val billsum = goodInfo.billsum
                // For example, billsum "12" and goodRatio "98" give "交易12  好评率98%"; a null value
                // appears as "null".
                activity.findViewById<TextView>(R.id.tv_trans).setText("交易" + billsum + "  好评率" + goodInfo.goodRatio + "%")
                activity.findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
                //保证金信息
                if (goodInfo.goodsDeposit!!.isNotEmpty()) {
                    // The comparison is on the exact text, so "0.00" passes and the deposit block
                    // is shown with ￥0.00.
                    if (goodInfo.goodsDeposit.toString() != "0") {
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).setOnClickListener(YesMoneyClickListener(this))
                        val df = DecimalFormat("0.00")
                        activity.findViewById<TextView>(R.id.tv_order).text = "￥" + df.format(goodInfo.goodsDeposit.toString().toDouble())
                        // Only "return" gets the refundable styling; any other type, null
                        // included, is shown as non-refundable. The bt_status button is shown only
                        // for a refundable deposit whose depositStatus is "pay_finish".
                        if (goodInfo.goodsDepositType == "return") {
                            //退还
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "退还"
                            activity.findViewById<TextView>(R.id.tv_order_money).setBackgroundResource(R.drawable.bg_order_money_no)
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                            if (goodInfo.depositStatus == "pay_finish") {
                                activity.findViewById<TextView>(R.id.bt_status).visibility = View.VISIBLE
                                activity.findViewById<TextView>(R.id.bt_status).setOnClickListener(BtStatusClickListener(this, goodInfo))
                            } else {
                                activity.findViewById<TextView>(R.id.bt_status).visibility = View.GONE
                            }
                        } else {
                            //不退还
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "不退还"
                            activity.findViewById<TextView>(R.id.tv_order_money).setBackgroundResource(R.drawable.bg_order_money_yes)
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                        }
                        //保证金金额
                        activity.findViewById<TextView>(R.id.tv_netmargin).text = "￥" + goodInfo.netmargin
                    }
                }
                //订单其它详情
                val pmsGoodsResLuInfoList = orderDetailBean!!.response!!.goodInfo!!.pmsGoodsResLuInfoList
                // Rebuilds the route in a fixed order with four passes: start_loading,
                // transit_loading, transit_unloading, end_unloading. Within each group the server
                // order is kept, and entries with any other positionType are dropped. For example,
                // [end_unloading A, start_loading B, transit_loading C] becomes B, C, A.
                val newList: MutableList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean> = ArrayList()
                for (bean in pmsGoodsResLuInfoList) {
                    if (bean.positionType == "start_loading") {
                        newList.add(bean)
                    }
                }
                for (bean in pmsGoodsResLuInfoList) {
                    if (bean.positionType == "transit_loading") {
                        newList.add(bean)
                    }
                }
                for (bean in pmsGoodsResLuInfoList) {
                    if (bean.positionType == "transit_unloading") {
                        newList.add(bean)
                    }
                }
                for (bean in pmsGoodsResLuInfoList) {
                    if (bean.positionType == "end_unloading") {
                        newList.add(bean)
                    }
                }
                if (newList.isNotEmpty()) {
                    for (bean in newList) {
                        // Each stop gets its own row in ll_loading_item. Loading stops get the
                        // pickup icons and "去装货", and unloading stops get the drop-off set and
                        // "去卸货".
                        val view = activity.layoutInflater.inflate(R.layout.goods_detail_item_ys, activity.findViewById<LinearLayout>(R.id.ll_loading_item), false)
                        val ivStatus = view.findViewById<ImageView>(R.id.iv_status)
                        val tvLocation = view.findViewById<TextView>(R.id.tv_location)
                        val ivLocation = view.findViewById<ImageView>(R.id.iv_location)
                        if (bean.positionType == "start_loading" || bean.positionType == "transit_loading") {
                            ivStatus.setImageResource(R.drawable.pickup_bg)
                            tvLocation.text = "去装货"
                            tvLocation.setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                            ivLocation.setImageResource(R.drawable.take_pick)
                        } else if (bean.positionType == "end_unloading" || bean.positionType == "transit_unloading") {
                            ivLocation.setImageResource(R.drawable.take_pick_out)
                            tvLocation.setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                            ivStatus.setImageResource(R.drawable.pick_out_bg)
                            tvLocation.text = "去卸货"
                        }
                        val tvPlace = view.findViewById<MarqueTextView>(R.id.tv_place)
                        val llLocation = view.findViewById<LinearLayout>(R.id.ll_location)
                        llLocation.visibility = View.VISIBLE
                        var address = goodInfo.startProvinceCity
                        // The listener is given the bean for this row, so each row's location
                        // click refers to its own stop.
                        llLocation.setOnClickListener(LocationClickListener(this, bean))
                        tvPlace.text = bean.address
                        activity.findViewById<LinearLayout>(R.id.ll_loading_item).addView(view)
                    }
                }
                // ll_bottom is hidden only when both actions are GONE. tv_cancel is GONE only in
                // the appraisal branch, and bt_status only for a refundable deposit not yet
                // "pay_finish". In other cases bt_status keeps whatever visibility the layout
                // gives it.
                if (activity.findViewById<TextView>(R.id.bt_status).visibility == View.GONE && activity.findViewById<TextView>(R.id.tv_cancel).visibility == View.GONE) {
                    activity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                }

            } else {
                // The error text comes from the decoded JSON's "msg"; if the key is missing,
                // getString throws and the toast is not shown.
                val errorString = JSONObject(date).getString("msg")
                //弹出错误信息
                ToastUtil.ToastCenter(activity.context, errorString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the dialog, then shows the same "连接超时" toast for every failure, whatever the
     * cause.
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
