/*
 * On each click, builds a bottom sheet from the goods info layout and fills it from the goods info
 * in the shared reference, then shows it. It fills the sheet in this order: the goods line, then
 * the vehicle line, the loading and unloading count, the deposit and the fee. The close icon gets
 * a listener that holds the same sheet. The reference is read only when clicked, and every access
 * uses !!, so a null element throws before anything is shown.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

internal class GoodsInfoClickListener(
    private val outer: GetInfoCallback, 
    private val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>) : View.OnClickListener {
    override fun onClick(it: View) {
        val baseBottomView =
            BaseBottomView(outer.activity.context, R.layout.goods_info_layout)
        baseBottomView.findViewById<View>(R.id.iv_close)
            .setOnClickListener(BottomViewCloseListener(baseBottomView))

        // The text is set here first so that each branch below appends the amounts after the goods
        // name and packing type.
        baseBottomView.findViewById<TextView>(R.id.tv_goodsName).text =
            data.element!!.goodsName + data.element!!.goodsPackingType
        // Append the weight together with whichever of piece count and volume are present
        val goodsNumber = data.element!!.goodsNumber
        // A null count or volume is left out entirely; for example weight "5", count null and
        // volume "3" gives "5吨/3方 ".
        if (goodsNumber == null && data.element!!.goodsCube == null) {
            baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                .append(data.element!!.goosWeight + "吨  ")
        } else if (data.element!!.goodsNumber == null) {
            baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                .append(data.element!!.goosWeight + "吨/" + data.element!!.goodsCube + "方 ")
        } else if (data.element!!.goodsCube == null) {
            baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                .append(data.element!!.goosWeight + "吨/" + data.element!!.goodsNumber + "件  ")
        } else {
            // Both fields are non-null here, so emptiness decides instead; weight "5", count ""
            // and volume "" gives only "5吨  ".
            if (data.element!!.goodsNumber!!.isEmpty() && data.element!!.goodsCube!!.isEmpty()) {
                baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                    .append(data.element!!.goosWeight + "吨  ")
            } else if (data.element!!.goodsNumber!!.isNotEmpty() && data.element!!.goodsCube!!.isNotEmpty()) {
                baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                    .append(data.element!!.goosWeight + "吨/" + data.element!!.goodsNumber + "件/" + data.element!!.goodsCube + "方 ")
            } else if (data.element!!.goodsNumber!!.isEmpty()) {
                baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                    .append(data.element!!.goosWeight + "吨/" + data.element!!.goodsCube + "方")
            } else if (data.element!!.goodsCube!!.isEmpty()) {
                baseBottomView.findViewById<TextView>(R.id.tv_goodsName)
                    .append(data.element!!.goosWeight + "吨/" + data.element!!.goodsNumber + "件")
            }
        }

        baseBottomView.findViewById<TextView>(R.id.tv_carType).text =
            data.element!!.applyCarType + " " + data.element!!.carAppearance + " " + data.element!!.carLength + "米"
        baseBottomView.findViewById<TextView>(R.id.tv_xie).text =
            data.element!!.loadingUnloadingCount
        // Reaching this line, a null deposit throws; an empty deposit or exactly "0" shows "无",
        // but "0.0" falls through and is formatted.
        if (data.element!!.goodsDeposit!!.isEmpty() || data.element!!.goodsDeposit == "0") {
            baseBottomView.findViewById<TextView>(R.id.tv_baozhengjin).text = "无"
        } else if (data.element!!.goodsDepositType == "return") {
            val df = DecimalFormat("0.00")
            baseBottomView.findViewById<TextView>(R.id.tv_baozhengjin).text = "￥" + df.format(
                data.element!!.goodsDeposit!!.toDouble()) + "(退还)"
        } else {
            // Any deposit type other than "return", including null, is labelled non-refundable.
            val df = DecimalFormat("0.00")
            baseBottomView.findViewById<TextView>(R.id.tv_baozhengjin).text = "￥" + df.format(
                data.element!!.goodsDeposit!!.toDouble()) + "(不退还)"
        }
        baseBottomView.findViewById<TextView>(R.id.tv_dianfu).text =
            "￥" + data.element!!.sysWaybillFee
        // Shown only after every field is filled.
        baseBottomView.show()
    }

}
