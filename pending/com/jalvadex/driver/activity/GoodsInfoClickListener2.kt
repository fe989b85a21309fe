/*
 * Opens CommonActivity with the details of one goods entry when its view is clicked, with the
 * click passed through the double-click aspect. onClick builds a join point from the shared
 * staticPart and packs it with itself and the view into a closure. AspectDoubleClick decides
 * whether that closure runs. Running it calls onClick_aroundBody0, which builds and starts the
 * Intent.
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
 * outer gives, through its own outer, the context and startActivity. By click time data must hold
 * an OrderDetailBean.ResponseBean.GoodInfoBean, or the first cast throws ClassCastException.
 */
class GoodsInfoClickListener2(val outer:PjOrderDetailActivityGetInfo1,val data:Ref.ObjectRef<Any>):View.OnClickListener {
    // Routes the click through the double-click aspect, which decides whether the handler runs.
    override fun onClick(view: View?) {
        // The join point uses this as both the executing object and the target, with the view as
        // its one argument.
        val point = Factory.makeJP(staticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(
            GoodsInfoClickListener2AjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once when the class is initialised, so every click's join point reuses the same
         * static part.
         */
        init {
            val factory = Factory("PjOrderDetailActivity.kt", GoodsInfoClickListener2::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$2", "android.view.View", "it", "",
                    "void"
                ), 230
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: GoodsInfoClickListener2, view: View?, point: JoinPoint) {
            with(listener) {
                println("zhixing-=-----------")

                // Each putExtra returns the same Intent, so the chain adds every extra before
                // startActivity receives it. The fields are read from data.element at this moment,
                // not when the listener was made. The info extra joins consignorName, goodsType
                // and goodsName with single spaces: "Shipper", "Bulk" and "Steel" give "Shipper
                // Bulk Steel".
                outer.outer.startActivity(
                    Intent(
                        outer.outer.context,
                        CommonActivity::class.java
                    ).putExtra(
                        "waybillNum",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum
                    ).putExtra(
                        "appraisesum",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).appraisesum
                    ).putExtra(
                        "consignorNum",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum
                    ).putExtra(
                        "start",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).startProvinceCity
                    ).putExtra(
                        "end",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity
                    ).putExtra(
                        "end",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).endProvinceCity
                    ).putExtra(
                        "path",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorPath
                    ).putExtra(
                        "info",
                        (data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorName+" "+(data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsType+" "+(data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsName

                    )
                )
            }
        }
    }
}
