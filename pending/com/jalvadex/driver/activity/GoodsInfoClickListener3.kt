/*
 * Opens CommonActivity with one goods entry's details on click, with the same extras as
 * GoodsInfoClickListener2, and routes the click through AspectDoubleClick. onClick wraps itself,
 * the view and a join point in GoodsInfoClickListener3AjcClosure1. The Intent is built in
 * onClick_aroundBody0 only if the aspect runs that closure.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * data must hold an OrderDetailBean.ResponseBean.GoodInfoBean when clicked, or the casts throw.
 * outer's own outer supplies the context and starts the activity.
 */
class GoodsInfoClickListener3(val outer:PjOrderDetailActivityGetInfo1,val data:Ref.ObjectRef<Any>):View.OnClickListener {
    // Routes the click through the double-click aspect, which decides whether the handler runs.
    override fun onClick(view: View?) {
        // this serves as both the executing object and the target, and the view is the join
        // point's one argument.
        val point = Factory.makeJP(staticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(
            GoodsInfoClickListener3AjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once per class load; every click reuses this static part.
         */
        init {
            val factory = Factory("PjOrderDetailActivity.kt", GoodsInfoClickListener3::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$3", "android.view.View", "it", "",
                    "void"
                ), 316
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: GoodsInfoClickListener3, view: View?, point: JoinPoint) {
            with(listener) {
                // The chained putExtra calls all return one Intent, which is started last. info is
                // consignorName, goodsType and goodsName joined by single spaces.
                outer.outer.startActivity(Intent(outer.outer.context,CommonActivity::class.java).putExtra("waybillNum",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum).putExtra("appraisesum",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).appraisesum).putExtra("consignorNum",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum).putExtra("start",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).startProvinceCity).putExtra("end",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("end",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity).putExtra("path",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorPath).putExtra("info",
                    (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorName+" "+(data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsType+" "+(data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsName))
            }
        }
    }
}
