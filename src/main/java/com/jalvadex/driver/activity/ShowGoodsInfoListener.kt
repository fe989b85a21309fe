/*
 * Shows a bottom dialog of cargo details on click, routed like the consignor call: onClick packs
 * the listener, view and a join point into a ShowGoodsInfoClosure for the double-click aspect.
 * showGoodsInfo then reads the bean from the shared Ref and builds a new BaseBottomView on each
 * call. It writes the name, quantities, vehicle, loading count, deposit and fee into the dialog's
 * text views, then shows it.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShowGoodsInfoListener(
    private val activity: YsOrderDetailActivity,
    private val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {

    // The click goes through the double-click aspect, which runs showGoodsInfo when it lets the click pass
    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            ShowGoodsInfoClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Made once per class; the signature string names the activity's nested listener class,
         * not this one, so join points report that class.
         */
        private val staticPart: JoinPoint.StaticPart =
            Factory("YsOrderDetailActivity.kt", ShowGoodsInfoListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick",
                        "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$6",
                        "android.view.View", "it", "", "void"
                    ),
                    566
                )
            }

        @JvmStatic
        fun showGoodsInfo(listener: ShowGoodsInfoListener, view: View?, point: JoinPoint) {
            val goodsInfo = listener.data.element
            var goodsInfoView = listener.activity.context

            val mGoodsInfoDialog = BaseBottomView(goodsInfoView, R.layout.goods_info_layout)
            mGoodsInfoDialog.findViewById<View>(R.id.iv_close)
                .setOnClickListener(GoodsInfoCloseListener(mGoodsInfoDialog))
            val nameText = mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name)
            // Sets the name line first; each quantity branch below appends to this same view, so
            // it must run before them.
            nameText.text = "${goodsInfo.goodsName + goodsInfo.goodsPackingType} "

            // Weight is appended in every branch; number (件) and cube (方) are added only when
            // non-null and non-empty, so weight 20, number 10 and an empty cube give 20吨/10件.
            if (goodsInfo.goodsNumber == null && goodsInfo.goodsCube == null) {
                mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨  ")
            } else {
                if (goodsInfo.goodsNumber == null) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨/${goodsInfo.goodsCube}方 ")
                } else if (goodsInfo.goodsCube == null) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨/${goodsInfo.goodsNumber}件  ")
                } else if (goodsInfo.goodsNumber.length == 0 && goodsInfo.goodsCube.length == 0) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨  ")
                } else if (goodsInfo.goodsNumber.length > 0 && goodsInfo.goodsCube.length > 0) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨/${goodsInfo.goodsNumber}件/${goodsInfo.goodsCube}方 ")
                } else if (goodsInfo.goodsNumber.length == 0) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨/${goodsInfo.goodsCube}方")
                } else if (goodsInfo.goodsCube.length == 0) {
                    mGoodsInfoDialog.findViewById<TextView>(R.id.tv_goods_name).append("${goodsInfo.goosWeight}吨/${goodsInfo.goodsNumber}件")
                }
            }
            mGoodsInfoDialog.findViewById<TextView>(R.id.tv_car_model).text =
                "${goodsInfo.applyCarType} ${goodsInfo.carAppearance} ${goodsInfo.carLength}米"
            mGoodsInfoDialog.findViewById<TextView>(R.id.tv_xie).text =
                goodsInfo.loadingUnloadingCount
            mGoodsInfoDialog.findViewById<TextView>(R.id.tv_ya_jin).text = if (goodsInfo.goodsDeposit.length != 0 && goodsInfo.goodsDeposit != "0") {
                // Only the exact type "return" is marked 退还; any other value, null included, is
                // marked 不退还.
                if (goodsInfo.goodsDepositType == "return") {
                    "￥${DecimalFormat("0.00").format(goodsInfo.goodsDeposit.toDouble())} (退还)"
                } else {
                    "￥${DecimalFormat("0.00").format(goodsInfo.goodsDeposit.toDouble())} (不退还)"
                }
            } else {
                "无"
            }
            // The fee is shown as given, without the two-decimal formatting used for the deposit.
            mGoodsInfoDialog.findViewById<TextView>(R.id.tv_yun_fei).text =
                "￥${goodsInfo.sysWaybillFee}"
            mGoodsInfoDialog.show()
        }
    }

}
