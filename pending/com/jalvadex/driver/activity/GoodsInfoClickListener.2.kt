/*
 * Shows a bottom sheet that summarises a goods record on click, routed through the double-click
 * aspect in the same way as the phone listener. onClick wraps the listener, the view and a join
 * point in GoodsInfoClickClosure for AspectDoubleClick. onClickAroundBody0 then fills the sheet
 * from the bean in the shared Ref and shows it.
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

class GoodsInfoClickListener(
    val callback: OrderInfoCallback,
    val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    // The click body runs only through the double-click aspect
    override fun onClick(v: View) {
        val point = Factory.makeJP(ajcTjp0, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, v, point)
        click.onClickListener(GoodsInfoClickClosure(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        // Join point describing onClick, handed to the aspect on every click
        private val ajcTjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("JsOrderDetailActivity.kt", GoodsInfoClickListener::class.java)
            ajcTjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.GoodsInfoClickListener", "android.view.View", "v", "",
                    "void"
                ), 444
            )
        }

        @JvmStatic
        fun onClickAroundBody0(ajcThis: GoodsInfoClickListener, v: View, point: JoinPoint) {
            val bottomView =  BaseBottomView(ajcThis.callback.activity.context, R.layout.goods_info_layout)
            // The close button gets its own listener that holds this sheet instance.
            bottomView.findViewById<View>(R.id.iv_close).setOnClickListener(GoodsInfoCloseListener(bottomView))

            // The Ref is read at click time, and a null element throws NullPointerException here.
            val it = ajcThis.data.element!!
            bottomView.findViewById<TextView>(R.id.tv_shuliang).text = "${it.goodsName} ${it.goodsPackingType} "

            val quantity = it.goodsNumber
            val committing = it.goodsCube
            val ton = it.goosWeight
            // The branches are ordered so that later ones see goodsNumber and goodsCube smart-cast
            // to non-null, and empty values are left out of the line. Example: goodsNumber "3"
            // with goodsCube "" falls to else and appends weight/3件, while goodsNumber "" with
            // goodsCube "2" appends weight/2方.
            when {
                quantity == null && committing == null -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨  ")
                quantity == null -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨/${committing}方 ")
                committing == null -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨/${quantity}件  ")
                quantity.isEmpty() && committing.isEmpty() -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨  ")
                quantity.isEmpty() -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨/${committing}方")
                // Reached only when both values are non-null and goodsNumber is non-empty, so a
                // non-empty cube shows all three parts.
                committing.isNotEmpty() -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨/${quantity}件/${committing}方 ")
                else -> bottomView.findViewById<TextView>(R.id.tv_shuliang).append("${ton}吨/${quantity}件")
            }
            bottomView.findViewById<TextView>(R.id.tv_car_type).text = "${it.applyCarType} ${it.carAppearance} ${it.carLength}米"
            bottomView.findViewById<TextView>(R.id.tv_xie).text = it.loadingUnloadingCount
            val string = it.goodsDeposit
            // Null, empty or exactly "0" shows 无, while a value such as "0.0" still takes the
            // formatted path and shows ￥ 0.00.
            if(string.isNullOrEmpty() || string == "0"){
                bottomView.findViewById<TextView>(R.id.tv_deposit).text = "无"
            }else{
                val df = DecimalFormat("0.00")
                // Only the exact value "return" picks the 退还 label, and anything else, null
                // included, gets 不退还.
                if(it.goodsDepositType == "return"){
                    bottomView.findViewById<TextView>(R.id.tv_deposit).text = "￥ ${df.format(string.toDouble())} (退还)"
                }else{
                    bottomView.findViewById<TextView>(R.id.tv_deposit).text = "￥ ${df.format(string.toDouble())} (不退还)"
                }
            }
            bottomView.findViewById<TextView>(R.id.tv_fee).text = "￥${it.sysWaybillFee}"
            // Called last, after all fields are filled in.
            bottomView.show()
        }
    }
}
