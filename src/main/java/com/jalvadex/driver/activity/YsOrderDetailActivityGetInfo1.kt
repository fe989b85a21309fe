/*
 * Fills the YsOrderDetailActivity order detail from the server's reply. onSuccess unwraps the JSON
 * envelope, decodes the Des3 payload, checks its code and parses it into OrderDetailBean, which is
 * then kept in the activity's static orderDetai. The bean's goodInfo drives every view: images,
 * appraisal block, goods, fee, sign status, status button, deposit block and an address list
 * regrouped into loading order. One Ref holding goodInfo is shared by the click listeners it
 * installs. Containers are emptied before refilling, so a reload replaces the screen. onError only
 * closes the dialog and shows a toast.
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
 * OkGo string callback that fills the order detail screen in YsOrderDetailActivity from one
 * encrypted detail response. It always dismisses the loading dialog first.
 */
internal class YsOrderDetailActivityGetInfo1(private val activity: YsOrderDetailActivity) : StringCallback() {

    /**
     * The steps run in a fixed order, and two nested catch blocks decide how far they get. The
     * outer catch covers the envelope, the decode and the code check. The inner catch covers
     * filling the views, so an exception there leaves every view set before it in place and skips
     * everything after it. Neither catch shows a toast, so the user sees only what was filled.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // This is wrapped so that a failing dismiss cannot stop the response from being
            // parsed.
            activity.mTipDialog.dismiss()
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e11: Exception) {
                e11.printStackTrace()
            }

        }

        try {
            // The body is a JSON wrapper whose "responseData" field holds a Des3-encoded payload.
            // A null response, a missing field or a decode failure lands in the outer catch: the
            // trace is printed, no toast is shown and the screen is left as it was.
            val jsonObject = JSONObject(response!!.body().toString())
            val responseData = jsonObject.getString("responseData")
            // Des3Util.decode turns the field into the JSON text that is logged, checked and
            // parsed below.
            val data = Des3Util.decode(responseData)
            // Logger.json writes the decoded payload to the log as formatted JSON.
            Logger.json(data)
            // The decoded text is parsed again here for code and, when that is not success, once
            // more for msg. Gson builds the bean from the same text.
            val code = JSONObject(data).getString("code")
            // "0000" is the only success code. Any other code shows the server's "msg" as a
            // centred toast.
            if (code == "0000") {//success
                try {
                    // Gson maps the whole decoded payload, not only its response part, onto
                    // OrderDetailBean.
                    val bean = Gson().fromJson<OrderDetailBean>(data, OrderDetailBean::class.java!!)
                    // The parsed bean goes into the activity's static orderDetai, so later screens
                    // see the latest load.
                    YsOrderDetailActivity.orderDetai = bean
                    // ll_image is shown on every success, and nothing in this callback hides it
                    // again.
                    activity.findViewById<RelativeLayout>(R.id.ll_image).visibility = View.VISIBLE
                    // Each load installs a new listener that carries this load's bean, replacing
                    // any listener from an earlier load.
                    activity.findViewById<TextView>(R.id.bt_status).setOnClickListener(YsOrderDetailActivityGetInfo1OnSuccess1(activity, bean))
                    // Besides the bean, this listener also gets the decoded JSON text.
                    activity.findViewById<RelativeLayout>(R.id.ll_image).setOnClickListener(YsOrderDetailActivityGetInfo1OnSuccess2(activity, bean, data))
                    // The container is cleared before refilling, so loading again does not
                    // duplicate the images.
                    activity.findViewById<LinearLayout>(R.id.ll_images).removeAllViews()
                    // An empty url list skips the loop, so after the clear above ll_images stays
                    // empty while ll_image is still visible.
                    if (!bean.getResponse().getImgs().isEmpty()) {
                        for (s in bean.getResponse().getImgs()) {
                            // Passing the parent with attachToRoot false applies the layout params
                            // from the parent. The view is then added by hand below.
                            val inflate = activity.layoutInflater.inflate(R.layout.imageview_layout, activity.findViewById<LinearLayout>(R.id.ll_images), false) as ImageView
                            //加载图片
                            Glide.with(activity.context).load(s).into(inflate)
                            // Glide loads asynchronously, so the view is added and counted before
                            // its picture arrives.
                            activity.findViewById<LinearLayout>(R.id.ll_images).addView(inflate)
                            // The check runs after each add, so at most 3 order images are shown.
                            // For example, 5 urls give 3 views.
                            if (activity.findViewById<LinearLayout>(R.id.ll_images).childCount == 3) {
                                break
                            }
                        }
                    }


                    // goodInfo is read once from the response and used for every field below.
                    val goodInfoBean = bean.getResponse().getGoodInfo()
                    // One Ref wraps goodInfo and is shared by the tv_cancel, ll_common,
                    // rl_goods_info, iv_call and tv_copy listeners. Its element is set only here,
                    // so all of them read the same object from this load.
                    val goodInfo = Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>()
                    goodInfo.element = goodInfoBean
                    // When either status differs, tv_money_status keeps whatever text it had
                    // before.
                    if (goodInfoBean.getStatus() == "sign_in" && goodInfoBean.getCarrierWaybillStatus() == "finish") {
                        // The "received" label needs both the goods status "sign_in" and the
                        // carrier waybill status "finish".
                        activity.findViewById<TextView>(R.id.tv_money_status).text = "(" + "已收款" + ")"
                    }
                    // An appraisal count that is empty or "0" means no appraisal, so the cancel
                    // button is offered instead. Otherwise the appraisal block is shown only when
                    // appraise is non-null. When appraise is null, tv_cancel keeps its earlier
                    // visibility.
                    if (goodInfoBean.getAppraisesum().isEmpty() || goodInfoBean.getAppraisesum() == "0") {
                        activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                        System.out.println("tv_cancel.visibility = View.VISIBLE")
                        // CommonClickListener gets the shared Ref. ll_common below gets another
                        // instance built on the same Ref.
                        activity.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(CommonClickListener(activity, goodInfo))
                    } else {
                        //设置评价的显示
                        val appraise = bean.getResponse().getAppraise()
                        if (appraise != null) {
                            // A present appraisal hides tv_cancel while showing ll_common, so
                            // after this branch the two are never visible together.
                            activity.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_common).visibility = View.VISIBLE
                            // An empty description leaves id_des with its earlier text and
                            // visibility.
                            if (appraise.describe.isNotEmpty()) {
                                try {
                                    // The try covers only id_des. A failure here is printed and
                                    // the rest of the appraisal still fills.
                                    activity.findViewById<TextView>(R.id.id_des).text = appraise.describe
                                    activity.findViewById<TextView>(R.id.id_des).visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                            if (appraise.type.isNotEmpty()) {
                                val rl_type = activity.findViewById<RecyclerView>(R.id.rl_type)
                                rl_type.visibility = View.VISIBLE
                                // The appraisal type is a comma-separated string shown in a
                                // two-column grid. For example, "a,b,c" gives 3 cells in 2 rows.
                                val split = appraise.type.split(",")
                                rl_type.layoutManager = GridLayoutManager(activity.context, 2, GridLayoutManager.VERTICAL, false)
                                // TypeAdapter receives the split list as it is. The grid keeps two
                                // columns whatever the count.
                                rl_type.adapter = YsOrderDetailActivity.TypeAdapter(activity.context, split)
                            }
                            // Only "1", "2" and "3" change the level icon and text. Any other
                            // value leaves what the layout already shows.
                            if (appraise.sysLevel != null) {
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
                            }
                            // ll_imgs is emptied on every load but is only ever made visible here,
                            // so with no paths it keeps its earlier visibility.
                            activity.findViewById<LinearLayout>(R.id.ll_imgs).removeAllViews()
                            // Unlike the order images, appraisal images are not capped. Every path
                            // is shown.
                            if (!appraise.paths.isEmpty()) {
                                activity.findViewById<LinearLayout>(R.id.ll_imgs).visibility = View.VISIBLE
                                for (s in appraise.paths) {
                                    // Each appraisal image gets its own inflated imageview_layout
                                    // view, which takes its layout params from ll_imgs.
                                    val inflate = activity.layoutInflater.inflate(R.layout.imageview_layout, activity.findViewById<LinearLayout>(R.id.ll_imgs), false) as ImageView
                                    Glide.with(activity.context).load(s).into(inflate)
                                    activity.findViewById<LinearLayout>(R.id.ll_imgs).addView(inflate)
                                }
                            }
                            // Tapping the appraisal block opens the same kind of listener as
                            // tv_cancel, over the same Ref.
                            activity.findViewById<LinearLayout>(R.id.ll_common).setOnClickListener(CommonClickListener(activity, goodInfo))
                        }
                    }

                    // The goods-info row gets the shared Ref, so its listener reads the same
                    // goodInfo as the others.
                    activity.findViewById<RelativeLayout>(R.id.rl_goods_info).setOnClickListener(ShowGoodsInfoListener(activity, goodInfo))
                    // Load and unload time texts are joined with a comma. For example, "08:00" and
                    // "18:00" give "08:00,18:00".
                    activity.findViewById<TextView>(R.id.tv_time).text = goodInfoBean.getUptimeinfo() + "," + goodInfoBean.getDowntimeinfo()
                    // Glide loads the consignor picture from consignorPath into iv_user.
                    Glide.with(activity.context).load(goodInfoBean.getConsignorPath()).into(activity.findViewById<ShapeImageView>(R.id.iv_user))
                    activity.findViewById<TextView>(R.id.tv_goods_name).text = (goodInfoBean.getGoodsName())
                    // tv_goods_type shows the packing type, not goodsType.
                    activity.findViewById<TextView>(R.id.tv_goods_type).text = (goodInfoBean.getGoodsPackingType())
                    // Null and empty are handled in separate branches, and the suffixes and
                    // trailing spaces differ between them. The text is appended to the emptied
                    // view (the screen loads again on every resume). For example, weight "10",
                    // number null and cube "20" append "10吨/20方 ".
                    activity.findViewById<TextView>(R.id.tv_goods_weight).text = ""
                    if (goodInfoBean.getGoodsNumber() == null || goodInfoBean.getGoodsCube() == null) {
                        if (goodInfoBean.getGoodsNumber() == null && goodInfoBean.getGoodsCube() == null) {
                            // With number and cube both null, only the weight is written. For
                            // example, "10" gives "10吨  ".
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨  ")
                        } else if (goodInfoBean.getGoodsNumber() == null) {
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨/" + goodInfoBean.getGoodsCube() + "方 ")
                        } else if (goodInfoBean.getGoodsCube() == null) {
                            // For weight "10", number "5" and a null cube, this appends "10吨/5件
                            // ".
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨/" + goodInfoBean.getGoodsNumber() + "件  ")
                        }
                    } else {
                        // Here both values are non-null. For example, "10", "5" and "20" append
                        // "10吨/5件/20方 ".
                        if (goodInfoBean.getGoodsNumber().isEmpty() && goodInfoBean.getGoodsCube().isEmpty()) {
                            // Both fields present but empty also reduce to the weight alone.
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨  ")
                        } else if (!goodInfoBean.getGoodsNumber().isEmpty() && !goodInfoBean.getGoodsCube().isEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨/" + goodInfoBean.getGoodsNumber() + "件/" + goodInfoBean.getGoodsCube() + "方 ")
                        } else if (goodInfoBean.getGoodsNumber().isEmpty()) {
                            // This branch and the next append no trailing space. For example,
                            // weight "10" and cube "20" give "10吨/20方".
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨/" + goodInfoBean.getGoodsCube() + "方")
                        } else if (goodInfoBean.getGoodsCube().isEmpty()) {
                            activity.findViewById<TextView>(R.id.tv_goods_weight).append(goodInfoBean.getGoosWeight() + "吨/" + goodInfoBean.getGoodsNumber() + "件")
                        }
                    }

                    // The fee is the raw server string after the yuan sign, with no number
                    // formatting, unlike the deposit below.
                    activity.findViewById<TextView>(R.id.tv_driver_fee).text = ("￥" + goodInfoBean.getSysWaybillFee())
                    activity.findViewById<TextView>(R.id.tv_name).text = (goodInfoBean.getConsignorName())
                    // The waybill number is preferred. An empty one falls back to the goods source
                    // number.
                    if (goodInfoBean.getWaybillNum().isNotEmpty()) {
                        activity.findViewById<TextView>(R.id.order_number).text = goodInfoBean.getWaybillNum()
                    } else {
                        activity.findViewById<TextView>(R.id.order_number).text = goodInfoBean.getGoodsSourceNum()
                    }
                    // tv_date shows creationDate exactly as the server sent it.
                    activity.findViewById<TextView>(R.id.tv_date).text = goodInfoBean.getCreationDate()
                    // iv_call's listener also reads the shared Ref.
                    activity.findViewById<ImageView>(R.id.iv_call).setOnClickListener(CallConsignorListener(activity, goodInfo))

                    // Only the exact value "no" counts as unsigned. Anything else, including null,
                    // sets signFlag to "yes" and uses the signed colour.
                    if (goodInfoBean.getSignstatus() == "no") {
                        activity.findViewById<TextView>(R.id.tv_sign_status).text = "未签约"
                        activity.signFlag = "no"
                    } else {
                        // Only the signed branch sets a colour. The unsigned branch leaves the
                        // view's current colour as it is.
                        activity.findViewById<TextView>(R.id.tv_sign_status).setTextColor(ContextCompat.getColor(activity.context, R.color.color_bb))
                        activity.signFlag = "yes"
                        activity.findViewById<TextView>(R.id.tv_sign_status).text = "已签约"
                    }

                    // tv_copy's listener gets the shared Ref as well.
                    activity.findViewById<TextView>(R.id.tv_copy).setOnClickListener(YsOrderDetailActivityGetInfo1OnSuccess10(activity, goodInfo))

                    // For example, billsum "12" and goodRatio "98" give "交易12  好评率98%".
                    activity.findViewById<TextView>(R.id.tv_trans).text = ("交易" + goodInfoBean.getBillsum()
                            + "  好评率" + goodInfoBean.getGoodRatio() + "%")

                    // Each status sets both the hint and the button label. The else branch sets
                    // only the button, so tv_hint keeps its previous text.
                    when (goodInfoBean.getStatus()) {
                        "loading_goods_continue", "not_loading_goods" -> {
                            activity.findViewById<TextView>(R.id.tv_hint).text = if (goodInfoBean.getStatus() == "loading_goods_continue") "装货中" else "待装货"
                            activity.findViewById<TextView>(R.id.bt_status).text = "已装货"
                        }
                        "car_move", "unloading_goods_continue", "loading_goods" -> {
                            // loading_goods falls into this moving group rather than the loading
                            // group, so it shows "运输中" and the button reads "已卸货".
                            activity.findViewById<TextView>(R.id.tv_hint).text = if (goodInfoBean.getStatus() == "unloading_goods_continue") "卸货中" else "运输中"
                            activity.findViewById<TextView>(R.id.bt_status).text = "已卸货"
                        }
                        "unloading_finish" -> {
                            activity.findViewById<TextView>(R.id.tv_hint).text = "卸货完成"
                            // After unloading is finished, the button switches to the receipt
                            // upload label.
                            activity.findViewById<TextView>(R.id.bt_status).text = "上传回单"
                        }
                        "sign_in" -> {
                            activity.findViewById<TextView>(R.id.tv_hint).text = "已完成"
                            activity.findViewById<TextView>(R.id.bt_status).text = "已完成"
                            // A finished order hides the bottom action bar.
                            activity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                        }
                        else -> //已卸货
                            activity.findViewById<TextView>(R.id.bt_status).text = "已卸货"

                    }

                    // iv_tousu is made visible on every successful load, whatever the status.
                    activity.findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
                    // The deposit block is shown only for non-empty values other than "0" and
                    // "0.00". For example, "0.0" is still shown as "￥ 0.00".
                    if (!goodInfoBean.getGoodsDeposit().isEmpty() && goodInfoBean.getGoodsDeposit() != "0" && goodInfoBean.getGoodsDeposit() != "0.00") {
                        // ll_yes_money is only ever made visible here. An empty or zero deposit
                        // leaves it as the layout or an earlier load set it.
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).visibility = View.VISIBLE
                        // The deposit row's listener gets only the activity, not the bean.
                        activity.findViewById<LinearLayout>(R.id.ll_yes_money).setOnClickListener(YsOrderDetailActivityGetInfo1OnSuccess11(activity))
                        // The deposit is parsed as a double and formatted to two decimals. For
                        // example, "12.5" gives "￥ 12.50". A non-numeric value throws here, and
                        // the inner catch then skips everything below, including the address list.
                        activity.findViewById<TextView>(R.id.tv_order).text = "￥ " + DecimalFormat("0.00").format(goodInfoBean.getGoodsDeposit().toDouble())
                        // Only "return" counts as refundable. Any other type, null included, shows
                        // the non-refundable style.
                        if (goodInfoBean.getGoodsDepositType() == "return") {
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "退还"
                            activity.findViewById<TextView>(R.id.tv_order_money).setBackgroundResource(R.drawable.bg_order_money_no)
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                        } else {
                            activity.findViewById<TextView>(R.id.tv_order_money).text = "不退还"
                            activity.findViewById<TextView>(R.id.tv_order_money).setBackgroundResource(R.drawable.bg_order_money_yes)
                            activity.findViewById<TextView>(R.id.tv_order_money).setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                        }
                        // The net margin is shown as sent, without the two-decimal formatting.
                        activity.findViewById<TextView>(R.id.tv_netmargin).text = "￥" + goodInfoBean.getNetmargin()
                        // This try keeps a failure while writing the payment status from stopping
                        // the address list below.
                        try {
                            // The three return-in-progress statuses share one label. Any unlisted
                            // status shows the payment-abnormal text.
                            when (goodInfoBean.getDepositStatus()) {
                                "initialise" //待支付
                                -> {
                                    // Each known status writes its own bracketed label. For
                                    // example, "pay_finish" gives " (已支付)".
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (待支付)"
                                }
                                "pay_finish" //支付完成
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (已支付)"
                                }
                                "cancel" //取消支付
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (取消支付)"
                                }
                                "continue" //支付中
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (支付中)"
                                }
                                "carrier_apply_return" //司机申请退款
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                                }
                                "consignor_agree" //货主同意
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                                }
                                "consignor_apply_return" //货主申请
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还中)"
                                }
                                "recharge_finish" //转入货主账户
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (转入货主账户)"
                                }
                                "return_finish" //退款完成
                                -> {
                                    activity.findViewById<TextView>(R.id.tv_pay_status).text = " (退还成功)"
                                }
                                //未知
                                else -> activity.findViewById<TextView>(R.id.tv_pay_status).text = " (支付异常)"


                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Addresses are regrouped into the order start_loading, transit_loading,
                    // transit_unloading, end_unloading. Within a group they keep their server
                    // order. Entries with any other position type are dropped.
                    val newList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
                    // For example, the server order end A, start B, transit_unloading C, start D
                    // becomes B, D, C, A.
                    val pmsGoodsLuInfoList = goodInfoBean.getPmsGoodsResLuInfoList()
                    //按装卸顺序排列地址
                    for (infoBean in pmsGoodsLuInfoList) {
                        if (infoBean.getPositionType() == "start_loading") {
                            newList.add(infoBean)
                        }
                    }
                    for (infoBean in pmsGoodsLuInfoList) {
                        if (infoBean.getPositionType() == "transit_loading") {
                            newList.add(infoBean)
                        }
                    }
                    for (infoBean in pmsGoodsLuInfoList) {
                        if (infoBean.getPositionType() == "transit_unloading") {
                            newList.add(infoBean)
                        }
                    }
                    for (infoBean in pmsGoodsLuInfoList) {
                        if (infoBean.getPositionType() == "end_unloading") {
                            newList.add(infoBean)
                        }
                    }

                    // The list is cleared before refilling, so a reload replaces the stops rather
                    // than adding to them.
                    activity.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                    // An empty regrouped list leaves ll_loading_item empty after the clear above.
                    if (!newList.isEmpty()) {
                        for (augean in newList) {
                            // Each stop inflates its own goods_detail_item_ys row, using the
                            // container for layout params without attaching to it.
                            val ys_item = activity.layoutInflater.inflate(R.layout.goods_detail_item_ys, activity.findViewById<LinearLayout>(R.id.ll_loading_item), false)
                            //detail_status
                            val iv_status = ys_item.findViewById<ImageView>(R.id.detail_status)
                            val tv_location = ys_item.findViewById<TextView>(R.id.tv_location)
                            val imageView = ys_item.findViewById<ImageView>(R.id.iv_location)
                            // Both loading types get the pickup styling, and both unloading types
                            // get the drop-off styling.
                            if (augean.getPositionType() == "start_loading" || augean.getPositionType() == "transit_loading") {
                                // Icon, label, colour and location image are set on every row,
                                // because each row is freshly inflated from the layout.
                                iv_status.setImageResource(R.drawable.pickup_bg)
                                tv_location.text = "去装货"
                                tv_location.setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                                imageView.setImageResource(R.drawable.take_pick)
                            } else if (augean.getPositionType() == "end_unloading" || augean.getPositionType() == "transit_unloading") {
                                imageView.setImageResource(R.drawable.take_pick_out)
                                tv_location.setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                                iv_status.setImageResource(R.drawable.pick_out_bg)
                                tv_location.text = "去卸货"
                            }
                            val tv_address = ys_item.findViewById<MarqueTextView>(R.id.tv_place)
                            val ll_location = ys_item.findViewById<LinearLayout>(R.id.ll_location)
                            // ll_location is made visible in every row, whatever the layout
                            // default.
                            ll_location.visibility = View.VISIBLE
                            // The same start province is written on every pass. It is set only
                            // when at least one address exists.
                            activity.startProvince = bean.getResponse().getGoodInfo().getStartProvinceCity()
                            tv_address.text = augean.getAddress()
                            // Rows are added in the regrouped order, so the screen lists loading
                            // stops before unloading stops.
                            activity.findViewById<LinearLayout>(R.id.ll_loading_item).addView(ys_item)
                        }
                    }
                } catch (e: Exception) {
                    // A failure while filling is only printed. The dialog is already closed and no
                    // toast appears.
                    e.printStackTrace()
                }

            } else {
                // A non-success reply without msg throws here and ends in the outer catch, with no
                // toast.
                ToastUtil.ToastCenter(activity.context, JSONObject(data).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On error no view is touched, so the screen keeps whatever an earlier load filled in.
     */
    override fun onError(response: Response<String>?) {
        try {
            // The dismiss is wrapped so that a failure in it cannot prevent the toast below.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every error callback shows the connection-timeout text, whatever the actual cause was.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
