/*
 * Shows a bottom sheet of goods details when a view is clicked, with the click first passed
 * through the AspectJ double-click advice. When the advice proceeds, the closure runs
 * onClick_aroundBody0. That method inflates goods_info_layout into a BaseBottomView and wires its
 * close button. It then fills the text from goodInfo.element, read at click time, which must be
 * non-null by then, and shows the sheet last.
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

class GoodsInfoClickListener(private val callback: OrderDetailActivity.GetInfoCallback, private val goodInfo: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>) : View.OnClickListener {
    // The double-click aspect decides whether onClick_aroundBody0 runs, through the closure
    override fun onClick(it: View?) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(GoodsInfoClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Built once per class and shared by every click, this describes the onClick
         * method-execution join point.
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", GoodsInfoClickListener::class.java)
            ajcTjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.GoodsInfoClickListener", "android.view.View", "it", "", "void"), 1595)
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: GoodsInfoClickListener, it: View?, point: JoinPoint) {
            val callback = ajcThis.callback
            val goodInfo = ajcThis.goodInfo
            val bottomView = BaseBottomView(callback.activity.context,R.layout.goods_info_layout)
            (bottomView.findViewById<View>(R.id.iv_close)).setOnClickListener(GoodsInfoCloseListener(bottomView))

            // Name and packing type come first, and the when below appends the weight plus
            // whichever of piece count and volume is present.
            bottomView.findViewById<TextView>(R.id.tv_name).text = "${goodInfo.element!!.goodsName} ${goodInfo.element!!.goodsPackingType} "
            // The first matching branch wins. The null checks sit ahead of the isEmpty checks, so
            // later branches never call isEmpty on null. For example, weight "5", number "" and
            // cube "3" fail every earlier test, reach the number-empty branch and append "5吨/3方".
            when {
                // 吨 is tons, 件 pieces and 方 cubic metres. With neither a count nor a volume, only
                // the weight is shown.
                goodInfo.element!!.goodsNumber == null && goodInfo.element!!.goodsCube == null ->{
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨  ")
                }
                goodInfo.element!!.goodsNumber == null -> {
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨/${goodInfo.element!!.goodsCube}方 ")
                }
                goodInfo.element!!.goodsCube == null -> {
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨/${goodInfo.element!!.goodsNumber}件  ")
                }
                goodInfo.element!!.goodsNumber.isEmpty() && goodInfo.element!!.goodsCube.isEmpty() ->{
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨  ")
                }
                goodInfo.element!!.goodsNumber.isNotEmpty() && goodInfo.element!!.goodsCube.isNotEmpty() ->{
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨/${goodInfo.element!!.goodsNumber}件/${goodInfo.element!!.goodsCube}方 ")
                }
                goodInfo.element!!.goodsNumber.isEmpty() -> {
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨/${goodInfo.element!!.goodsCube}方")
                }
                goodInfo.element!!.goodsCube.isEmpty() -> {
                    bottomView.findViewById<TextView>(R.id.tv_name).append("${goodInfo.element!!.goosWeight}吨/${goodInfo.element!!.goodsNumber}件")
                }
            }


            bottomView.findViewById<TextView>(R.id.tv_good_car_info).text = "${goodInfo.element!!.applyCarType} ${goodInfo.element!!.carAppearance} ${goodInfo.element!!.carLength}米"
            bottomView.findViewById<TextView>(R.id.tv_xie).text = goodInfo.element!!.loadingUnloadingCount


            if (goodInfo.element!!.goodsDeposit.isNotEmpty() && goodInfo.element!!.goodsDeposit != "0") {//货物押金
                // Any type other than "return", null included, is shown as 不退还 (not refunded).
                if (goodInfo.element!!.goodsDepositType == "return") {
                    bottomView.findViewById<TextView>(R.id.tv_yajin).text = "￥${DecimalFormat("0.00").format((goodInfo.element!!.goodsDeposit).toDouble())}(退还)"
                } else {//不退
                    bottomView.findViewById<TextView>(R.id.tv_yajin).text = "￥${DecimalFormat("0.00").format((goodInfo.element!!.goodsDeposit).toDouble())}(不退还)"
                }
            } else {
                bottomView.findViewById<TextView>(R.id.tv_yajin).text = "无"
            }
            //运费
            bottomView.findViewById<TextView>(R.id.tv_yunfei).text = "￥${goodInfo.element!!.sysWaybillFee}"


            bottomView.show()
        }
    }

}
