/*
 * Binds one row of a list of waiting orders: goods summary, fee, consignor details, a route built
 * from the order's stops, and an action button whose text, style and click handler depend on how
 * the order was published. showWaitOrder reads everything from one
 * OrderDetailFragmentBean.ResponseBean and writes straight into views found by id on
 * holder.itemView. Because RecyclerView reuses holders, each branch sets or resets the views it
 * touches; a view left untouched on one path keeps whatever an earlier row gave it. The click
 * listeners it installs receive the adapter and the row's bean, and the stop rows need an Activity
 * context for inflation.
 */
package com.jalvadex.driver.fragment.main

import am.widget.shapeimageview.ShapeImageView
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import java.text.DecimalFormat

/**
 * Holds OrderAdapter as a nested class, not an inner one, so the adapter keeps no reference to a
 * fragment instance and depends only on the Context it is given.
 */
class OrderDetailFragment : BaseFragment() {




    /**
     * The context passed in serves three uses below: the Activity inflater for stop rows,
     * ContextCompat colour lookups and the Glide request for the avatar.
     */
    class OrderAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Fills the views of one waiting-order row and wires its click listeners.
         */
        fun showWaitOrder(holder: RecyclerView.ViewHolder, data: OrderDetailFragmentBean.ResponseBean) {
            // The waybill id is put into viewModel before ConfirmActivity is started.
            holder.itemView.setOnClickListener { viewModel.wbillid.value = data.wbillId;moveToNewActivity(context, ConfirmActivity::class.java) }
            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text = data.goodsName
            holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text = data.goodsPackingType
            // The phone icon only shows a "not open for now" toast; it never starts a call.
            holder.itemView.findViewById<ImageView>(R.id.qr_call).setOnClickListener {ToastUtils.showToast("暂不开放")}
            // The null checks come before the isEmpty checks so that isEmpty is only reached when
            // both values are non-null. Example: weight "10", number "5", cube "" gives "10吨/5件".
            if (data.goodsNumber == null && data.goodsCube == null) {
                // Every null and empty combination of goodsNumber and goodsCube falls into one of
                // these seven branches, so tv_goods_weight is rewritten on each bind and never
                // keeps a previous row's text.
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨  "
            } else if (data.goodsNumber == null) {
                // Example: weight "10", number null and cube "3" gives "10吨/3方 ".
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨/" + data.goodsCube + "方 "
            } else if (data.goodsCube == null) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨/" + data.goodsNumber + "件  "
            } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                // Both present but empty is handled like both null, e.g. "10吨  ".
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨  "
            } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                // All three given, e.g. weight "10", number "5" and cube "3" gives "10吨/5件/3方 ".
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsNumber}件/${data.goodsCube}方 "
            } else if (data.goodsNumber.isEmpty()) {
                // Reached only when number is empty and cube is not, since the both-empty and
                // both-non-empty cases were taken above.
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsCube}方"
            } else if (data.goodsCube.isEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsNumber}件"
            }
            // The fee string is shown as received after the yuan sign, with no formatting, unlike
            // the deposit.
            holder.itemView.findViewById<TextView>(R.id.tv_fee).text = "￥"+data.sysWaybillFee
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
            // Example: billsum 12 and goodRatio 98 give "交易12  好评率98%".
            holder.itemView.findViewById<TextView>(R.id.tv_trans).text = "交易" + data.billsum + "  好评率" + data.goodRatio + "%"
            val pmsGoodsLuInfoListBean: List<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = data.pmsGoodsLuInfoList
            val newList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = arrayListOf()
            // Stops are regrouped by type in route order: start loading, transit loading, transit
            // unloading, end unloading. Within each type the incoming order is kept. An entry with
            // any other positionType is dropped and never shown.
            pmsGoodsLuInfoListBean.filter { it.positionType=="start_loading" }.map { newList.add(it) }
            // map is called only for the add side effect; the Booleans it returns are discarded,
            // and the four filters run one after another, so the stop list is scanned four times.
            pmsGoodsLuInfoListBean.filter { it.positionType=="transit_loading" }.map { newList.add(it) }
            pmsGoodsLuInfoListBean.filter { it.positionType=="transit_unloading" }.map { newList.add(it) }
            pmsGoodsLuInfoListBean.filter { it.positionType=="end_unloading" }.map { newList.add(it) }

            // newList is built fresh on each call and is never null, so this tests only whether
            // any stop had one of the four known types.
            if (!newList.isNullOrEmpty()) {
                // Made visible again because an earlier row bound to this holder may have taken
                // the else branch or the empty check below and hidden it.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility = View.VISIBLE
                // Row holders are reused, so the stops from an earlier binding are cleared first;
                // without this they would pile up on every rebind.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                // Each stop gets its own inflated order_detail_item, inflated with attachToRoot
                // false and then added by hand in the matching branch.
                for (loadBean in newList) {
                    // The context is cast to Activity to get its inflater, so this adapter throws
                    // ClassCastException if built with a non-Activity context.
                    val inflate = (context as Activity).layoutInflater.inflate(R.layout.order_detail_item, holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item), false)
                    val iv_status: ImageView = inflate.findViewById(R.id.iv_status)
                    val tv_place = inflate.findViewById<TextView>(R.id.tv_place)
                    val tv_date = inflate.findViewById<TextView>(R.id.tv_date)
                    // Every entry in newList matches one of these four branches, so each stop adds
                    // exactly one child view.
                    if (loadBean.positionType == "start_loading") {
                        iv_status.setImageResource(R.drawable.pickup_bg)
                        tv_place.text = loadBean.address
                        // The row is added before its date is set; that still works because
                        // inflate refers to the same view that is now in the layout, which draws
                        // the new text.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                        tv_date.visibility = View.VISIBLE
                        // Loading stops show the order's planned start date and time, not a
                        // per-stop time. Unloading stops hide the date.
                        tv_date.text = "装货时间：${data.planStartDate}" + " " + data.planTime

                    }else if (loadBean.positionType == "transit_loading") {
                        iv_status.setImageResource(R.drawable.pickup_bg)
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                        tv_date.visibility = View.VISIBLE
                        tv_date.text = "装货时间：${data.planStartDate}" + " " + data.planTime
                    }else if (loadBean.positionType == "transit_unloading") {
                        // Transit and end unloading look the same here; only their place in
                        // newList tells them apart.
                        iv_status.setImageResource(R.drawable.pick_out_bg)
                        tv_date.visibility = View.GONE
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                    } else if (loadBean.positionType == "end_unloading"){
                        iv_status.setImageResource(R.drawable.pick_out_bg)
                        tv_date.visibility = View.GONE
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)

                    }
                    
                }

            }else{
                // An order with no recognised stops hides the stop list and both start and end
                // sections.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility = View.GONE
            }
            // After the loop the stop list is hidden again if it holds no child view, so an empty
            // container takes no space.
            if (holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).childCount==0){
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility=View.GONE
            }


            // Only publishType "appoint" takes the deposit and sign path. Every other value is
            // treated as a grab order.
            if (data.publishType == "appoint") {
                // Appointed orders always show the hint banner telling the driver the consignor
                // has chosen them and to sign soon.
                holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "恭喜您货主已指定您承运此单货物，抓紧签约吧！"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                // A deposit row is shown only for a non-empty amount that is neither "0" nor
                // "0.00"; otherwise the row falls through to sign-only.
                if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit!="0" && data.goodsDeposit!="0.00") {
                    // ll_order holds the deposit amount and the refund note set below.
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.VISIBLE
                    // parseDouble throws NumberFormatException on a non-numeric deposit. Valid
                    // values are shown with two decimals, e.g. "12.5" becomes "定金 ￥12.50".
                    holder.itemView.findViewById<TextView>(R.id.tv_order_money).text = "定金 ￥" + DecimalFormat("0.00").format(java.lang.Double.parseDouble(data.goodsDeposit))

                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    // isSignBtn is compared as the string "true", so any other value, including
                    // null, picks the pay-and-sign label.
                    if (data.isSignBtn == "true") {
                        holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "支付定金并签约"
                    }
                    // With a deposit, the button gets PayClickListener, whatever label isSignBtn
                    // picked above.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(PayClickListener(this, data))
                    // Background and text colour are set on every path that shows the active
                    // button, because the grabbed-and-waiting path below gives the same button
                    // bg_pay_done and color_bb, and a reused holder would otherwise keep them.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                    // The refund type decides which deposit note is shown. Unknown values hide
                    // both notes.
                    when (data.goodsDepositType) {
                        "return" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                        }
                        "not_return" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.VISIBLE
                        }
                        else -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                        }
                    }

                } else {
                    // No deposit: the amount row is hidden but the button stays visible with the
                    // sign label.
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    // With no deposit, the button gets SignClickListener instead of the pay
                    // listener.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(SignClickListener(this, data))
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                }
            } else {
                // Hides the refund labels that an appointed row bound earlier to this holder may
                // have left visible.
                holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.GONE
                // Non-appointed rows whose fruit is exactly "yes" get the same hint and label as
                // an appointed sign row; any other value, including null, takes the waiting
                // branch.
                if (data.fruit == "yes") {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "恭喜您货主已指定您承运此单货物，抓紧签约吧！"
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    // Non-appointed orders with fruit "yes" get GrabClickListener, even though
                    // they show the same "签约协议" label as the sign flow.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(GrabClickListener(this, data))
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                } else {
                    // The label reads "order grabbed, waiting for the consignor to choose"; the
                    // click listener is removed, so taps on the button do nothing.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "已抢单，待货主选标"
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(null)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay_done)
                    // The grey done style and color_bb mark the button inactive; the active paths
                    // above set bg_pay and white back.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, R.color.color_bb))
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                    // Shows how many drivers have grabbed the order while the consignor has not
                    // yet chosen.
                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "${data.nofruitsum}人已抢单"
                }
            }

            // Glide.with(context) ties the request to the given context, and loading into the same
            // ShapeImageView cancels any request a previous row started on that view, so a
            // recycled holder ends up with this row's avatar.
            Glide.with(context).load(data.consignorPath).into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
        }



    }


}
