/*
 * Binds the order cards of a RecyclerView in which each row is one of five field-less marker
 * holders or a footer. onBindViewHolder tests the holder class first. A marker holder reads
 * orderList[position] and branches on the adapter's type, and type 5 branches again on liststatus
 * to show one section of a combined card. Any other holder is the footer, driven by noData and the
 * list length. Each branch writes text, visibility and listeners through findViewById, and its
 * listeners call openActivity or requestMsg with that order's values.
 */
package com.jalvadex.driver.fragment.main

import am.widget.shapeimageview.ShapeImageView
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.MarqueTextView
import java.text.DecimalFormat

/**
 * This list screen renders orders in five list types through OrderAdapter. Shared state lives in
 * the companion object.
 */
class OrderDetailFragment : BaseFragment() {
    /**
     * This is the fragment's own field. The adapter gets its type through its constructor and does
     * not read this one.
     */
    private var type: Int = 0

    /**
     * Companion members act like static fields. Every fragment instance and every adapter shares
     * them, and a value written from one list stays visible to the others until it is written
     * again.
     */
    companion object {
        private var unloadAddress: String = ""
        /**
         * The adapter never assigns these companion fields. Each branch of onBindViewHolder
         * declares local addressNum and unloadAddress variables with the same names, and those
         * locals shadow the fields.
         */
        private var addressNum: String = ""
        /**
         * 绑定状态
         */
       private var status:String = ""
    }

    // Fills each order row according to the list type.
    class OrderAdapter(private val context: Context, private val type:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows are bound from this list by adapter position. Its size also drives the footer's
         * end-of-list check.
         */
        var orderList: ArrayList<OrderDetailFragmentBean.ResponseBean> = ArrayList()
        /**
         * When true, the footer always shows the end-of-list text, whatever the list length.
         */
        var noData = false

        /**
         * The holder classes carry no fields and serve as markers. Type 1 expects QRHolder, 2
         * YSHolder, 3 JSHolder, 4 PjHolder and 5 ALLHolder.
         */
        inner class JSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class PjHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class QRHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        }

        inner class YSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class ALLHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        }


        /**
         * Each branch rewrites the visibility, text and listeners of its row, because holders are
         * recycled between orders of different states.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class decides whether this is a data row or the footer. Any of the five
            // holder classes is a data row and indexes orderList. Any other holder falls to the
            // else branch and never reads orderList, so the footer may sit at position
            // orderList.size.
            if (holder is QRHolder || holder is YSHolder|| holder is JSHolder|| holder is PjHolder||holder is ALLHolder ) {
                // Data holders must only be bound at positions 0 until orderList.size. A larger
                // position throws IndexOutOfBoundsException here, before any view is touched.
                val data = orderList[position]
                //待抢单
                if (type == 1) {
                    // Type 1 rows must be bound with a QRHolder. Any other holder class throws
                    // ClassCastException at this cast.
                    showWaitOrder(holder as QRHolder, data)
                }
//待运输
                else if (type == 2) {
                    // These locals shadow the companion fields of the same names. The click
                    // listener below captures them, so each row's listener keeps its own pair of
                    // values.
                    var addressNum: String = ""
                    var unloadAddress: String = ""
                    // The two stop codes are passed only when the order has exactly two stops.
                    // With one stop, or with three or more, the detail screen gets "no" and two
                    // empty strings. If one of the two entries is not start_loading or
                    // end_unloading, its value stays "". Example: [start_loading addressNum "A1",
                    // end_unloading addressNum "B2"] passes "yes", "A1", "B2".
                    if (data.pmsGoodsLuInfoList.size == 2) {
                        // Each entry is tested for both kinds, and a later match overwrites an
                        // earlier one. With two start_loading entries "A1" and "A2", addressNum
                        // ends as "A2" and unloadAddress stays "". The listener still passes
                        // "yes", because only the count of two was checked before the loop.
                        for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                            if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                addressNum = pmsGoodsLuInfoListBean.addressNum
                            }
                            if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                // The local named unloadAddress gets the end stop's addressNum
                                // code, not its address text. So the detail screen receives two
                                // stop codes, such as "A1" and "B2".
                                unloadAddress = pmsGoodsLuInfoListBean.addressNum
                            }
                        }
                        (holder as YSHolder).itemView.setOnClickListener {
                            // The "yes" flag tells the detail screen that the two address codes
                            // are filled in. position.toString() passes the row index as it was
                            // when this row was bound.
                            openActivity(
                                OrderDetailActivity::class.java,
                                "yes",
                                data.waybillId,
                                true,
                                1,
                                addressNum,
                                unloadAddress,
                                position.toString()
                            )
                        }

                    } else {
                        (holder as YSHolder).itemView.setOnClickListener {
                            // setOnClickListener replaces whatever listener the recycled card
                            // held, so the card keeps only the listener of the order bound last.
                            // The lambda captures data and position as they were at this bind.
                            openActivity(
                                OrderDetailActivity::class.java,
                                "no",
                                data.waybillId,
                                true,
                                1
                                ,
                                "",
                                "",
                                position.toString()
                            )
                        }
                    }

                    // Name and start time are rewritten on every bind. Kotlin string concatenation
                    // turns a null planStartDate or planTime into the word null, so a missing time
                    // shows as null after the prefix instead of failing.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsName
                    holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                        "装货时间：" + data.planStartDate + " " + data.planTime
                    holder.itemView.findViewById<ImageView>(R.id.ys_call).setOnClickListener {
                        // The !! is evaluated only when the call icon is tapped, not at bind time.
                        // An order whose pmDetailvehicles is null binds normally and then throws
                        // NullPointerException on the tap.
                        requestMsg(data.pmDetailvehicles!!)
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    // The two null tests must stay ahead of the isEmpty tests, because isEmpty on
                    // a null value throws NullPointerException. Examples with weight "10": number
                    // null and cube "5" gives "10吨/5方 ". Number "3" and cube "" gives "10吨/3件".
                    // Both "" gives "10吨  ". Number "3" and cube "5" gives "10吨/3件/5方 ". The null
                    // branches and the empty branches differ only in trailing spaces.
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        // Reached only when both values are non-null and exactly one of them is
                        // empty. Example: weight "10", number "" and cube "5" gives "10吨/5方" with
                        // no trailing space. A null number with the same cube gives "10吨/5方 ".
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        // When reached, this test always holds. Both values are non-null, not both
                        // empty and not both filled, and number is non-empty, so cube must be
                        // empty. Every bind therefore overwrites the weight text, and no earlier
                        // order's weight survives recycling.
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }
                    // The fee is shown exactly as the server sends it, behind a ￥ sign. Unlike the
                    // deposit, it is not formatted to two decimals.
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    // A null consignorName shows as empty text, because TextView displays null
                    // text as empty. The trade line below is built by concatenation, so a null
                    // there would show the word null instead.
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                    // billsum and goodRatio are appended as received, with a "%" added. Example:
                    // billsum "12" and goodRatio "98" give "交易12  好评率98%". goodRatio is therefore
                    // expected to already be a percentage number.
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                    //加载装车地点
                    val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                    // This builds the display order of the stops in four passes. All start_loading
                    // entries come first, then transit_loading, then transit_unloading, then
                    // end_unloading. Within each kind the server's order is kept. Entries with any
                    // other positionType are dropped. Example: [end_unloading E, transit_loading
                    // T, start_loading S, transit_unloading U] becomes [S, T, U, E].
                    val newList =
                        ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "start_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "end_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }

                    // With an empty stop list the container is hidden, so no old stops remain
                    // visible.
                    if (newList.isNotEmpty()) {
                        // The container is made visible before it is cleared, because a previous
                        // order bound to this holder may have hidden it. If nothing is added, the
                        // childCount test after the branch hides it again.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.VISIBLE
                        // The holder is recycled between rows, so the stop views of the previous
                        // row must be removed first. Without this call the stops of several orders
                        // would pile up in one card.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                            .removeAllViews()
                        for (pmsGoodsLuInfo in newList) {
                            // The adapter must be built with an Activity as its context, or this
                            // cast throws ClassCastException. The view is inflated against the
                            // container with attachToRoot false, so it gets the container's layout
                            // params and is added explicitly in the branches below.
                            val view = (context as Activity).layoutInflater.inflate(
                                R.layout.order_detail_item,
                                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item),
                                false
                            )

                            // These lookups search the newly inflated stop view, not the card.
                            // Every stop has its own icon, place and date views, so writing one
                            // never touches another.
                            val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                            val place = view.findViewById<TextView>(R.id.tv_place)

                            val tv_date = view.findViewById<TextView>(R.id.tv_date)
                            // Every kind that reaches this point was kept by the filter above, so
                            // each inflated view is added in exactly one branch. Loading stops
                            // show a date line and unloading stops hide it.
                            when (pmsGoodsLuInfo.positionType) {
                                "start_loading" -> {
                                    // addView runs before tv_date is set. The added view is the
                                    // same object, so the later visibility and text writes still
                                    // show in the card.
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    // Every loading stop, including transit_loading, shows the
                                    // order's single planStartDate and planTime. This is not a
                                    // time for each stop.
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_loading" -> {
                                    // transit_loading is drawn exactly like start_loading: pickup
                                    // icon, address and the order-wide planned time. Only the
                                    // sorted order, with start stops first, tells them apart on
                                    // the card.
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_unloading" -> {
                                    // Both unloading kinds share pick_out_bg and hide the date. On
                                    // this card, the icon and the missing date are what mark a
                                    // stop as unloading.
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                }
                                "end_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                }
                            }
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.GONE
                    }
                    // This runs after either branch. Whatever path was taken, a container left
                    // with no children is GONE and takes no space in the card.
                    if (holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).childCount == 0) {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.GONE
                    }
                    // Glide ties the avatar request to the lifecycle of the context that was
                    // passed in.
                    Glide.with(context).load(data.consignorPath)
                        .into((holder as YSHolder).itemView.findViewById<ShapeImageView>(R.id.iv_head))
                    if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                            View.VISIBLE
                        // DecimalFormat("0.00") always prints two decimals, using the default
                        // locale's symbols and HALF_EVEN rounding. Examples: "12.5" becomes
                        // "12.50", and "12.125" becomes "12.12".
                        holder.itemView.findViewById<TextView>(R.id.tv_ys_order_money).text =
                            "定金 ￥" + DecimalFormat("0.00").format(data.goodsDeposit.toDouble())
                        // In this branch every goodsDepositType other than "not_return" shows
                        // tv_yes, including an empty or missing value. The type 5 in-transit
                        // branch instead hides both labels for unknown values.
                        if (data.goodsDepositType == "not_return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                View.GONE
                        }
                    } else {
                        // Without a deposit the whole row is GONE. tv_ys_order_money, tv_yes and
                        // tv_no keep whatever an earlier order wrote, but they are not shown.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                            View.GONE
                    }

                    // Only the listed statuses write tv_status and bt_status. Any other status
                    // leaves both views as this bind found them.
                    when (data.status) {
                        "unloading_finish" -> {
                            // Each listed status sets the tv_status text and colour, the bt_status
                            // text and a new bt_status listener, so a recycled card does not keep
                            // another order's button action. Example: a card first bound as
                            // car_move and then as sign_in loses the unload listener in the
                            // sign_in branch.
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货完成"
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "上传回单"
                            holder.itemView.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.title))
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener {

                            }

                        }
                        "loading_goods_continue", "not_loading_goods" -> {
                            // Both statuses share the 已装货 button and the title colour. They differ
                            // only in tv_status: 装货中 for loading_goods_continue and 未装货 for
                            // not_loading_goods.
                            if (data.status == "loading_goods_continue") {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "装货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "未装货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            }
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已装货"

                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener{
                                // This writes the shared companion status before the detail screen
                                // opens. "loading" records that the 已装货 action was chosen, and the
                                // 已卸货 branch writes "unloading". This call passes only waybillId
                                // and true, without the "yes"/"no" flag that the row click passes.
                                status = "loading"
                                openActivity(OrderDetailActivity::class.java, data.waybillId, true)
                            }

                        }
                        "unloading_goods_continue", "car_move", "loading_goods" -> {
                            // "car_move" and "loading_goods" both display "运输中" and offer the
                            // unload action. Only "unloading_goods_continue" displays "卸货中".
                            if (data.status == "unloading_goods_continue") {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "运输中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            }

                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已卸货"
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener {
                                // The companion status holds only the last tap across every card
                                // and list. Example: tapping 已装货 on one card and then 已卸货 on
                                // another leaves "unloading".
                                status = "unloading"
                                openActivity(OrderDetailActivity::class.java, data.waybillId, true)
                            }
                        }
                        "sign_in" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已签收"
                            holder.itemView.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.title))
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "待评价"
                            // Passing null removes a listener that another status left on the
                            // recycled button. Android's setOnClickListener marks the view
                            // clickable even for null, so the button still takes taps but runs
                            // nothing.
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener(null)
                        }
                    }


                    // An appraisesum that is non-empty and not "0" means the order has been
                    // evaluated, so the evaluate entry is hidden. "" and "0" show it and wire it
                    // to AppraisalOrderActivity. Example: "2" hides it, and "0" shows it.
                    if (data.appraisesum.isNotEmpty() && data.appraisesum != "0") {
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener {
                            // AppraisalOrderActivity gets waybillId, consignorName and
                            // consignorPath in that order. Every evaluate entry in this adapter
                            // passes the same three values, so a change to the argument list must
                            // be made at all of them.
                            openActivity(
                                AppraisalOrderActivity::class.java,
                                data.waybillId,
                                data.consignorName,
                                data.consignorPath
                            )
                        }
                    }
                }
//待结算
                else if (type == 3) {
                    (holder as JSHolder).itemView.setOnClickListener {
                        // Type 3 rows must be bound with a JSHolder. The "done" flag opens the
                        // detail screen without the address codes or the row position.
                        openActivity(OrderDetailActivity::class.java, "done",data.waybillId, true,1)
                    }


                    //加载装车地点
                    val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                    // Same four-pass ordering as the type 2 card, here for js_loading_item.
                    // Example: [end_unloading E, start_loading S] is drawn S then E. Entries of
                    // unknown kinds are left out.
                    val newList =
                        ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "start_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "end_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }

                    // Show, clear, then refill, as in the type 2 card, so a recycled type 3 card
                    // starts without the previous order's stops.
                    if (newList.isNotEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                            .removeAllViews()
                        for (pmsGoodsLuInfo in newList) {
                            // Type 3 stop rows use order_detail_item like type 2. Loading stops
                            // show the order's planned time, and unloading stops hide the date
                            // line.
                            val view = (context as Activity).layoutInflater.inflate(
                                R.layout.order_detail_item,
                                holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item),
                                false
                            )
                            val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                            val place = view.findViewById<TextView>(R.id.tv_place)

                            val tv_date = view.findViewById<TextView>(R.id.tv_date)
                            when (pmsGoodsLuInfo.positionType) {
                                "start_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                }
                                "end_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                }
                            }
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.GONE
                    }
                    if (holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).childCount == 0) {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.GONE
                    }

                    // This cast always succeeds here, because the listener cast at the start of
                    // the branch already required a JSHolder. A holder of another class fails at
                    // that first cast.
                    Glide.with(context).load(data.consignorPath)
                        .into((holder as JSHolder).itemView.findViewById<ShapeImageView>(R.id.iv_head))


                    // Same deposit test as the type 2 card. Example: "0.00" hides ll_order_money,
                    // while "200" shows 定金 ￥200.00 with a status label chosen by depositStatus.
                    if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                            View.VISIBLE
                        // toString on the deposit text returns the same text, so this converts
                        // exactly as on the other cards. Non-numeric text throws
                        // NumberFormatException here.
                        holder.itemView.findViewById<TextView>(R.id.tv_order_money).text =
                            "定金 ￥" + DecimalFormat("0.00").format(
                                data.goodsDeposit.toString().toDouble()
                            )

                        // The type 3 list reads depositStatus, while the type 5 sections read
                        // paystatus. Any value not listed, including null, falls to "(支付异常)".
                        when (data.depositStatus) {
                            "initialise" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(待支付)"
                            }
                            "continue" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(支付中)"
                            }
                            "pay_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(已支付)"
                            }
                            "return_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(退还成功)"
                            }
                            "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(退还中)"
                            }
                            "recharge_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(转入货主账户)"
                            }
                            "cancel" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(取消支付)"
                            }
                            else -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(支付异常)"
                            }

                        }

                        // This is a three-way split: "not_return" shows the no label, "return"
                        // shows the yes label, and any other value hides both.
                        if (data.goodsDepositType == "not_return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.GONE
                        } else if (data.goodsDepositType == "return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.GONE
                        }
                    } else {
                        // Without a deposit ll_order_money is GONE, which hides the amount, the
                        // payment status and both return labels together.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                            View.GONE
                    }


                    // Goods name, packing type and fee reuse the type 2 ids tv_goods_name,
                    // tv_goods_type and tv_fee. Each write targets its own view, so their order
                    // relative to the stop list does not matter.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsName

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    // Same null-then-empty chain as the type 2 card, reading goosWeight and
                    // writing tv_goods_weight. Example: weight "8", number "2" and cube "4" gives
                    // "8吨/2件/4方 ".
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }


                    holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                        "装货时间：" + data.planStartDate + " " + data.planTime
                    // The call icon here is js_call, and the same tap-time null rule as ys_call
                    // applies.
                    holder.itemView.findViewById<ImageView>(R.id.js_call).setOnClickListener {
                        requestMsg(data.pmDetailvehicles!!)
                    }
                    // The type 3 card shows the shipper's sign-off time from data.time. The type 5
                    // signIn section puts a fixed text into a view with the same id.
                    holder.itemView.findViewById<TextView>(R.id.tv_end_finish).text =
                        "货主签收时间：" + data.time
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        "交易" + data.billsum + "  好评率" + data.goodRatio + "%"



                }
                //待评价
                else if (type == 4) {
                    (holder as PjHolder).itemView.setOnClickListener {
                        // Type 4 rows must be bound with a PjHolder, or the cast above throws
                        // ClassCastException.
                        openActivity(OrderDetailActivity::class.java, "done",data.waybillId, true,1)
                    }

                    // The type 4 layout holds the avatar as a QMUIRadiusImageView under pj_head,
                    // unlike the ShapeImageView used by the other cards.
                    Glide.with(context).load(data.consignorPath)
                        .into((holder as PjHolder).itemView.findViewById<QMUIRadiusImageView>(R.id.pj_head))
                    // In the type 4 layout, tv_trans holds the consignor name rather than the
                    // trade count and rating line used elsewhere.
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        data.consignorName.toString()
                    // This card prefixes the goods name with goodsType and a space. Example: "钢材"
                    // and "螺纹钢" give "钢材 螺纹钢".
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsType + " " + data.goodsName
                    // Packing type, fee and weight use the same ids and rules as types 2 and 3,
                    // and read goosWeight.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }
                    // The type 4 card shows start and end as startProvinceCity and endProvinceCity
                    // and has no stop list, so transit stops and stop addresses do not appear.
                    holder.itemView.findViewById<TextView>(R.id.tv_start).text =
                        data.startProvinceCity
                    holder.itemView.findViewById<TextView>(R.id.tv_end).text =
                        data.endProvinceCity

                    // The creation time is followed by one space. A null creationDate is written
                    // as the word null.
                    holder.itemView.findViewById<TextView>(R.id.tv_order_time).text =
                        "生成订单时间：" + data.creationDate + " "
                    // In type 4 the evaluate entry always gets a listener, and this bind does not
                    // change its visibility. The type 2 and type 5 cards test appraisesum first.
                    holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener {
                        openActivity(
                            AppraisalOrderActivity::class.java,
                            data.waybillId,
                            data.consignorName,
                            data.consignorPath

                        )

                    }


                } else if (type == 5) {
                    // In type 5, liststatus chooses one section of the shared card. "notSign"
                    // shows ll_dqr, "inTransit" shows ll_ys, "signIn" shows ll_js, and "cancel" or
                    // "finish" shows ll_cancel. Each branch hides the other three so that a
                    // recycled card never shows two sections. A liststatus outside these values
                    // leaves the section visibility untouched.
                    if (data.liststatus == "notSign") {

                        // The notSign section hides tv_common outright, so an unsigned order never
                        // offers evaluation, whatever appraisesum holds.
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.GONE

                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE


                        // The whole not-signed card opens the detail screen with the "done" flag
                        // and no address codes.
                        holder.itemView.setOnClickListener {
                            openActivity(
                                OrderDetailActivity::class.java, "done",
                                data.waybillId,
                                true,
                                1
                            )
                        }
                        // Goods name, packing type and fee reuse the ids of types 2 to 4.
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                            data.goodsPackingType
                        // The type 5 sections read goodsWeight, while types 2 to 4 read
                        // goosWeight. The two are separate properties of the bean. The rules for
                        // number and cube are the same as above.
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            // Example for this section: goodsWeight "12" with number and cube both
                            // null gives "12吨  ".
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                            "￥" + data.sysWaybillFee
                        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"
                        // The notSign section casts the holder nowhere, so it binds with any of
                        // the five marker holders. Only the in-transit statuses and the cancelled
                        // deposit block require ALLHolder.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        // The not-signed section has one fixed start slot and one fixed end slot
                        // instead of a stop list. Transit stops are not shown here. If several
                        // entries share a kind, the last one in the list fills the slot.
                        if (pmsGoodsLuInfos.isNotEmpty()) {
                            //加载装车地点
                            for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading" -> {
                                        // A start_loading entry shows the start slot with its
                                        // address and the order's planned time. The end slot below
                                        // shows only the address, with no time line.
                                        holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                            View.VISIBLE
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_start).text =
                                            pmsGoodsLuInfo.address
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_start_time).text =
                                            "装货时间：" + data.planStartDate + " " + data.planTime
                                    }
                                    "end_unloading" -> {
                                        holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                            View.VISIBLE
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_end).text =
                                            pmsGoodsLuInfo.address
                                    }
                                }

                            }
                        } else {
                            // With no entries at all, both slots are hidden at once, before the
                            // empty-text checks run.
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                View.GONE
                        }
                        // A slot is hidden whenever its address text is empty after the loop. This
                        // covers lists with no entry of that kind and entries whose address is
                        // empty.
                        if (holder.itemView.findViewById<TextView>(R.id.tv_load_start).text.isEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                View.GONE
                        }
                        if (holder.itemView.findViewById<TextView>(R.id.tv_load_end).text.isEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                View.GONE
                        }


                        // For "appoint" orders, a deposit that is present shows the amount and the
                        // pay-and-sign button. Without a deposit, only the sign button is shown.
                        // Other publish types show the sign button when fruit is "yes". Otherwise
                        // the button is hidden and the hint reads "待货主选标".
                        if (data.publishType == "appoint") {
                            // Same deposit test as the other cards. A deposit makes ll_order and
                            // tv_go_pay visible, and isSignBtn decides the button text and hint.
                            if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                                holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility =
                                    View.VISIBLE
                               // Example: a deposit of "300" shows 定金 ￥300.00, and "12.5" shows 定金
                               // ￥12.50.
                               holder.itemView.findViewById<TextView>(R.id.tv_order_money).text =
                                    "定金 ￥" + DecimalFormat("0.00").format(
                                        data.goodsDeposit.toDouble()
                                    )
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                    View.VISIBLE
                                // isSignBtn is compared as text, so only the exact lowercase
                                // string "true" selects the "已支付定金、待签约" state. Any other value,
                                // including "True" or empty, is treated as deposit not yet paid.
                                if (data.isSignBtn == "true") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                        "签约协议"
                                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "已支付定金、待签约"
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                        "支付定金并签约"
                                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待支付定金、待签约"
                                }
                                // The web screen receives consignorId, waybillId and publishType
                                // in that order. All three sign-button branches pass the same
                                // arguments.
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener {
                                    openActivity(
                                        WebDefaultActivity::class.java,
                                        data.consignorId,
                                        data.waybillId,
                                        data.publishType
                                    )
                                }
                                // The active button paths all set bg_pay with white text, and the
                                // waiting path sets bg_pay_done with color_bb. The button's style
                                // therefore follows the state of the order bound last. The white
                                // colour comes from the AgentWeb library's resources.
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setBackgroundResource(R.drawable.bg_pay)
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))


                                // This is a three-way split like the type 3 card: "return" shows
                                // yes, "not_return" shows no, and any other value hides both.
                                if (data.goodsDepositType == "return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.VISIBLE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.GONE
                                } else if (data.goodsDepositType == "not_return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.VISIBLE
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.GONE
                                }
                            } else {
                                // An appoint order without a deposit still shows the sign button,
                                // reading 签约协议 with hint 待签约, wired to the same web screen and
                                // arguments.
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                    "签约协议"
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener {
                                    openActivity(
                                        WebDefaultActivity::class.java,
                                        data.consignorId,
                                        data.waybillId,
                                        data.publishType
                                    )
                                }
                                holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待签约"
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setBackgroundResource(R.drawable.bg_pay)
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))

                            }
                        } else if (data.fruit == "yes") {
                            // fruit is compared as text, and only the exact value "yes" offers
                            // signing for non-appoint orders. Example: "YES" or "" falls to the
                            // waiting branch.
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                "签约协议"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待签约"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setOnClickListener {
                                    openActivity(
                                        WebDefaultActivity::class.java,
                                        data.consignorId,
                                        data.waybillId,
                                        data.publishType
                                    )
                                }
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setBackgroundResource(R.drawable.bg_pay)
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                        } else {
                            // This text is set on a view that is hidden just after, so only
                            // tv_hint is seen in this state.
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                "已抢单，待货主选标"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setBackgroundResource(R.drawable.bg_pay_done)
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setTextColor(ContextCompat.getColor(context, R.color.color_bb))
                            holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待货主选标"

                        }


                    }

                    // The four liststatus tests are separate ifs, but each compares the same field
                    // against different values, so at most one section binds for an order.
                    if (data.liststatus == "inTransit") {


                        // This is the same rule as the type 2 card: an appraisesum that is
                        // non-empty and not "0" hides the evaluate entry.
                        if (data.appraisesum != "0" && data.appraisesum.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener {
                                openActivity(
                                    AppraisalOrderActivity::class.java,
                                    data.waybillId,
                                    data.consignorName,
                                    data.consignorPath
                                )
                            }
                        }
                        // The inTransit section keeps only ll_ys visible. Its views mostly use ys_
                        // ids, but tv_start_time, tv_status, bt_status and tv_common keep the
                        // plain ids of the type 2 card.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE

                        // These locals shadow the companion fields. The two-stop rule and the
                        // arguments are the same as in the type 2 card, including the row
                        // position.
                        var addressNum: String = ""
                        var unloadAddress: String = ""
                        if (data.pmsGoodsLuInfoList.size == 2) {
                            for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                                if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                    addressNum = pmsGoodsLuInfoListBean.addressNum
                                }
                                if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                    unloadAddress = pmsGoodsLuInfoListBean.addressNum
                                }
                            }
                            // The whole card is the click target, so this listener replaces one
                            // left by another section when the card is recycled. The notSign,
                            // signIn and cancel/finish sections also set itemView listeners.
                            holder.itemView.setOnClickListener {
                                openActivity(
                                    OrderDetailActivity::class.java,
                                    "yes",
                                    data.waybillId,
                                    true,
                                    1,
                                    addressNum,
                                    unloadAddress,
                                    position.toString()
                                )
                            }

                        } else {
                            // With any other stop count the in-transit card passes "no", two empty
                            // codes and the row position, as the type 2 card does.
                            holder.itemView.setOnClickListener {
                                openActivity(
                                    OrderDetailActivity::class.java,
                                    "no",
                                    data.waybillId,
                                    true,
                                    1
                                    ,
                                    "",
                                    "",
                                    position.toString()
                                )
                            }
                        }

                        holder.itemView.findViewById<TextView>(R.id.ys_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        holder.itemView.findViewById<ImageView>(R.id.ys_call).setOnClickListener {
                            requestMsg(data.pmDetailvehicles!!)
                        }
                        holder.itemView.findViewById<TextView>(R.id.ys_goods_type).text =
                            data.goodsPackingType
                        // Same weight rules, reading goodsWeight and writing ys_goods_weight.
                        // Example: goodsWeight "6" with number "" and cube "" gives "6吨  ".
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        holder.itemView.findViewById<TextView>(R.id.ys_fee).text =
                            "￥" + data.sysWaybillFee
                        // Name and trade line go to ys_name and ys_trans in the type 2 format.
                        // Example: billsum "3" and goodRatio "100" give "交易3  好评率100%".
                        holder.itemView.findViewById<TextView>(R.id.ys_name).text =
                            data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.ys_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        // Same ordering of stops, but each stop uses goods_detail_item, which
                        // shows an action label instead of a planned time.
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item),
                                    false
                                )

                                // goods_status and tv_location are the icon and the action label
                                // of this one goods_detail_item row.
                                val goods_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                // The goods_detail_item layout shows an action label instead of a
                                // date. Loading kinds read "去装货" in the title colour, and
                                // unloading kinds read "去卸货" in color_ff.
                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        goods_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        goods_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)
                                val ll_location = view.findViewById<LinearLayout>(R.id.ll_location)

                                // The address goes into a MarqueTextView. Every kind the filter
                                // keeps matches one of the when branches above, so each stop has
                                // its icon and label before it is added.
                                place.text = pmsGoodsLuInfo.address

                                holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item)
                                    .addView(view)

                            }
                        }
                        // The in-transit avatar loads into ys_head, with no holder cast.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.ys_head))


                        // Inside this section the deposit amount and return labels reuse the type
                        // 2 ids tv_ys_order_money, tv_yes and tv_no.
                        if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                                View.VISIBLE
                            // Example: "50.5" becomes 定金 ￥50.50.
                            holder.itemView.findViewById<TextView>(R.id.tv_ys_order_money).text =
                                "定金 ￥" + DecimalFormat("0.00").format(
                                    data.goodsDeposit.toDouble()
                                )


                            if (data.goodsDepositType == "not_return") {
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.GONE
                            } else if (data.goodsDepositType == "return") {
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.GONE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.GONE
                            }
                            // A failure while writing the pay status is printed and swallowed, so
                            // the rest of the card still binds.
                            try {
                                // Only this table maps "return_" as well as "return_finish" to
                                // 退还成功. The signed and cancelled sections map only
                                // "return_finish", so there "return_" shows 支付异常. A null paystatus
                                // matches no named case and shows 支付异常, and each label starts with
                                // a space.
                                when (data.paystatus) {
                                    "initialise" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (待支付)"
                                    }
                                    "continue" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (支付中)"
                                    }
                                    "pay_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (已支付)"
                                    }
                                    "return_", "return_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (退还中)"
                                    }
                                    "recharge_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (转入货主账户)"
                                    }
                                    "cancel" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (取消支付)"
                                    }
                                    else -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (支付异常)"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        } else {
                            // Without a deposit ll_ys_order is GONE, which hides the amount,
                            // return labels and pay status together.
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                                View.GONE
                        }


                        // Each status branch casts to ALLHolder. A type 5 row bound with another
                        // holder class throws ClassCastException once it reaches one of these
                        // statuses. All listed statuses use the same ys_wait icon.
                        when (data.status) {
                            "unloading_finish" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货完成"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "上传回单"

                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {

                                    }


                            }
                            "loading_goods_continue", "not_loading_goods" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                if (data.status == "loading_goods_continue") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "装货中"
                                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.title))
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "未装货"
                                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.title))
                                }
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已装货"

                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {
                                        // This writes the same shared companion flag as the type 2
                                        // card: "loading" here and "unloading" for the 已卸货 button.
                                        status = "loading"
                                        openActivity(
                                            OrderDetailActivity::class.java,
                                            data.waybillId,
                                            true
                                        )
                                    }


                            }
                            "unloading_goods_continue", "car_move", "loading_goods" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                if (data.status == "unloading_goods_continue") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货中"
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "运输中"
                                }

                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已卸货"
                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {
                                        // "unloading" records that the unload action was chosen
                                        // before the detail screen opens with waybillId only.
                                        status = "unloading"
                                        openActivity(
                                            OrderDetailActivity::class.java,
                                            data.waybillId,
                                            true
                                        )
                                    }
                            }
                            "sign_in" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                // sign_in clears the button's listener, so a card rebound from an
                                // in-transit status loses its unload action.
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已签收"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "待评价"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener(null)
                            }
                        }

                    }
                    // The signed section reuses the type 3 layout ideas under js_ ids. The
                    // deposit, stop list and goods line follow the same rules as above.
                    if (data.liststatus == "signIn") {

                        // The signed section toggles rl_common, a RelativeLayout, instead of
                        // tv_common, using the same appraisesum rule. Example: "3" hides it, while
                        // "" or "0" shows it with the evaluate listener.
                        if (data.appraisesum != "0" && data.appraisesum.isNotEmpty()) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common)
                                .setOnClickListener {
                                    openActivity(
                                        AppraisalOrderActivity::class.java,
                                        data.waybillId,
                                        data.consignorName,
                                        data.consignorPath
                                    )
                                }
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.VISIBLE
                        // The whole signed card opens the detail screen with the "done" flag.
                        holder.itemView.setOnClickListener {
                            openActivity(
                                OrderDetailActivity::class.java,
                                "done",
                                data.waybillId,
                                true,
                                1
                            )
                        }

                        // Same deposit test. The amount goes to js_order_money, and the status
                        // label is chosen by paystatus, not by depositStatus as in type 3.
                        if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.js_order_money).text =
                                "定金 ￥" + DecimalFormat("0.00").format(
                                    data.goodsDeposit.toDouble()
                                )
                            // This is a two-way split like the type 2 card: any value other than
                            // "not_return" shows the yes label.
                            if (data.goodsDepositType == "not_return") {
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_no).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_yes).visibility =
                                    View.GONE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_yes).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_no).visibility =
                                    View.GONE
                            }
                            try {
                                when (data.paystatus) {
                                    "initialise" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (待支付)"
                                    }
                                    "continue" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (支付中)"
                                    }
                                    "pay_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (已支付)"
                                    }
                                    "return_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (退还中)"
                                    }
                                    "recharge_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (转入货主账户)"
                                    }
                                    "cancel" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (取消支付)"
                                    }
                                    else -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (支付异常)"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        } else {
                            // Without a deposit ll_order_money is GONE. It is the same id the type
                            // 3 card uses for its deposit row.
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                                View.GONE
                        }

                        // Goods name, packing type, fee and weight use js_ ids, and the weight
                        // reads goodsWeight with the same rules. Example: "15", "4" and "" give
                        // "15吨/4件".
                        holder.itemView.findViewById<TextView>(R.id.js_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.js_goods_type).text =
                            data.goodsPackingType
                        holder.itemView.findViewById<TextView>(R.id.js_fee).text =
                            "￥" + data.sysWaybillFee
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }


                        // The planned load time goes to js_start_time, and a null part is written
                        // as the word null.
                        holder.itemView.findViewById<TextView>(R.id.js_start_time).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        holder.itemView.findViewById<ImageView>(R.id.js_call).setOnClickListener {
                            requestMsg(data.pmDetailvehicles!!)
                        }
                        // The signed section shows the fixed text "待收运费" here, not a time.
                        holder.itemView.findViewById<TextView>(R.id.tv_end_finish).text =
                            "待收运费"
                        holder.itemView.findViewById<TextView>(R.id.js_name).text = data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.js_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        // Same ordering of stops into alljs_loading_item. Its goods_detail_item
                        // rows show 去装货 or 去卸货 instead of a time.
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item),
                                    false
                                )

                                val goods_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        goods_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        goods_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)
                                val ll_location = view.findViewById<LinearLayout>(R.id.ll_location)

                                place.text = pmsGoodsLuInfo.address

                                holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item)
                                    .addView(view)

                            }
                        }

                        // The avatar goes to js_head with no holder cast, so the signed section
                        // binds with any marker holder.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.js_head))

                    }

                    // Cancelled and finished orders share the ll_cancel section. The evaluate
                    // entry is settled in two steps: here, and again at the end of this branch.
                    if (data.liststatus == "cancel" || data.liststatus == "finish") {
                        // Only a finished order with appraisesum exactly "1" hides the entry at
                        // this step. The checks further down can still turn it INVISIBLE, which
                        // keeps its space in the layout. Examples: finish with "0" stays VISIBLE.
                        // Finish with "2" or "" ends INVISIBLE. Every cancelled order ends
                        // INVISIBLE.
                        if (data.appraisesum == "1" && data.liststatus == "finish") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common)
                                .setOnClickListener {
                                    openActivity(
                                        AppraisalOrderActivity::class.java,
                                        data.waybillId,
                                        data.consignorName,
                                        data.consignorPath
                                    )
                                }
                        }

                        // ll_cancel is the only section left visible.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE

                        // The deposit block is handled only for "appoint" and "snatching" orders.
                        // For other publish types, ll_cancel_order keeps whatever visibility it
                        // already had.
                        if (data.publishType == "appoint" || data.publishType == "snatching") {
                            // Same deposit test, but here the holder is cast to ALLHolder. A
                            // cancelled or finished appoint or snatching order bound with another
                            // marker holder throws ClassCastException. These status labels have no
                            // leading space, unlike the in-transit and signed tables.
                            if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                                (holder as ALLHolder).itemView.findViewById<LinearLayout>(R.id.ll_cancel_order).visibility =
                                    View.VISIBLE
                                (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_order_money).text =
                                    "定金 ￥" + DecimalFormat("0.00").format(
                                        data.goodsDeposit.toDouble()
                                    )
                                // This uses the same pay-status table as the signed section,
                                // without the surrounding try. An unknown or null paystatus shows
                                // "(支付异常)".
                                when (data.paystatus) {
                                    "initialise" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(待支付)"
                                    }
                                    "continue" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(支付中)"
                                    }
                                    "pay_finish" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(已支付)"
                                    }
                                    "return_finish" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(退还中)"
                                    }
                                    "recharge_finish" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(转入货主账户)"
                                    }
                                    "cancel" -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(取消支付)"
                                    }
                                    else -> {
                                        (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(支付异常)"
                                    }
                                }
                                // Only "return" and "not_return" set the labels. Any other value
                                // leaves both labels as this bind found them.
                                if (data.goodsDepositType == "return") {
                                    (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_yes).visibility =
                                        View.VISIBLE
                                    (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_no).visibility =
                                        View.GONE
                                } else if (data.goodsDepositType == "not_return") {
                                    (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_yes).visibility =
                                        View.GONE
                                    (holder as ALLHolder).itemView.findViewById<TextView>(R.id.tv_cancel_no).visibility =
                                        View.VISIBLE
                                }

                            } else {
                                (holder as ALLHolder).itemView.findViewById<LinearLayout>(R.id.ll_cancel_order).visibility =
                                    View.GONE
                            }
                        }

                        // ll_cancel sits inside the row and has its own listener, so taps inside
                        // it open DetailAddActivity with the whole order bean instead of the row's
                        // detail screen.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel)
                            .setOnClickListener {
                                openActivity(
                                    DetailAddActivity::class.java,
                                    data
                                )
                            }

                        // Fresh locals for this card's listener. As on the other cards, they hold
                        // the start and end addressNum codes, not address texts.
                        var addressNum: String = ""
                        var unloadAddress: String = ""
                        // This is the same two-stop rule as the other cards: only exactly two
                        // stops pass the start and end codes.
                        if (data.pmsGoodsLuInfoList.size == 2) {
                            for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                                if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                    addressNum = pmsGoodsLuInfoListBean.addressNum
                                }
                                if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                    unloadAddress = pmsGoodsLuInfoListBean.addressNum
                                }
                            }
                            holder.itemView.setOnClickListener {
                                // Unlike the in-transit section, this call passes no row position.
                                openActivity(OrderDetailActivity::class.java,"yes",data.waybillId, true,1,addressNum, unloadAddress)
                            }

                        } else {
                            holder.itemView.setOnClickListener {
                                // With any other stop count the card passes "no" and two empty
                                // codes, again with no row position.
                                openActivity(OrderDetailActivity::class.java,"no",data.waybillId, true,1
                                ,"","")
                            }
                        }

                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        // cancel_call dereferences pmDetailvehicles only when tapped, as the other
                        // call icons do.
                        holder.itemView.findViewById<ImageView>(R.id.cancel_call).setOnClickListener {
                            requestMsg(data.pmDetailvehicles!!)
                        }
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_type).text =
                            data.goodsPackingType
                        // Same weight rules, reading goodsWeight and writing cancel_goods_weight.
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        // Fee, name and trade line use cancel_ ids in the same formats. Example:
                        // billsum "5" and goodRatio "90" give "交易5  好评率90%".
                        holder.itemView.findViewById<TextView>(R.id.cancel_fee).text =
                            "￥" + data.sysWaybillFee
                        holder.itemView.findViewById<TextView>(R.id.cancel_name).text =
                            data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.cancel_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        // Same four-pass ordering of stops, into all_cancel_loading_item.
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item),
                                    false
                                )
                                // As in the other goods_detail_item lists, loading kinds read 去装货
                                // in the title colour and unloading kinds read 去卸货 in color_ff.
                                val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        iv_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        iv_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)
                                val ll_location = view.findViewById<LinearLayout>(R.id.ll_location)
                                place.text = pmsGoodsLuInfo.address
                                holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item)
                                    .addView(view)

                            }
                        }


                        // The avatar goes to cancel_head.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.cancel_head))

                        // For cancelled orders, every status, including values not listed, shows
                        // the same delete icon, grey text and "已取消", with the action button
                        // hidden.
                        if (data.liststatus == "cancel") {
                            when (data.status) {
                                "consignor_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                }
                                "carrier_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                }
                                "sys_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                }
                                else -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"

                                }

                            }


                        } else {
                            // Finished orders show the finish icon and "已完成", with the action
                            // button hidden.
                            holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                .setImageResource(R.drawable.finish)
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                            holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                "已完成"
                        }
                        // Cancelled orders never offer an evaluation, because the entry ends
                        // INVISIBLE whatever appraisesum holds.
                        if (data.liststatus == "cancel") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.INVISIBLE
                        }
                        // This compares only against "0", so an empty appraisesum also hides the
                        // entry for finished orders. tv_common is hidden as well.
                        if (data.liststatus == "finish" && data.appraisesum != "0") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.INVISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.INVISIBLE
                        }
                    }

                }

            }
            else {
                        // This branch runs for the footer row. When noData is set, the load-more
                        // area is hidden and the end-of-list text is shown. Otherwise the same
                        // happens whenever the list length is not a multiple of 10. Example: 23
                        // rows gives 23 % 10 = 3, so the footer shows tv_gone. 20 rows gives 0,
                        // and the footer views are left as they are. A page of fewer than 10 rows
                        // is therefore read as the last page.
                        if (noData) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility =
                                View.VISIBLE
                        }else if(orderList.size%10 !=0 ){
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility =
                                View.VISIBLE
                        }

            }

        }
    }

}
