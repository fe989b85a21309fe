/*
 * Handles a click by building an AspectJ join point for onClick and handing a closure over this
 * listener, the view and that join point to the double-click aspect. Only if the aspect proceeds
 * does the closure call onClick_aroundBody0. That method opens JudgeActivity from the outer
 * activity. It copies four order numbers from the shared goods-info reference and adds a fixed
 * status string. The static part used for every join point is built once, when the companion's
 * init block runs ajcPreClinit.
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
 * data is read only when the click gets through, so the extras carry whatever GoodInfoBean the Ref
 * holds at that moment, not what it held when the listener was made.
 */
internal class JsOrderDetailActivityGetInfo1OnSuccess8(val outer:JsOrderDetailActivityGetInfo1,val data:Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>): View.OnClickListener {

    // The click is handed to the double-click aspect, which decides whether the body runs.
    override fun onClick(it:View){
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(JsOrderDetailActivityGetInfo1OnSuccess8AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        private fun ajcPreClinit() {
            val factory: Factory = Factory("JsOrderDetailActivity.kt", JsOrderDetailActivityGetInfo1OnSuccess8::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$getInfo\$1\$onSuccess${"$"}8", "android.view.View", "it", "", "void"), 617)
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: JsOrderDetailActivityGetInfo1OnSuccess8, it: View, point: JoinPoint) {
            ajcThis.outer.activity.startActivity(Intent(ajcThis.outer.activity.context, JudgeActivity::class.java).putExtra("goodsSourceNum", ajcThis.data.element.goodsSourceNum)
                            .putExtra("consignorNum", ajcThis.data.element.consignorNum)
                            .putExtra("waybillNum", ajcThis.data.element.waybillNum)
                            .putExtra("carrierNum", ajcThis.data.element.carrierNum)
                            .putExtra("status", "待结算"))
        }

        init {
            ajcPreClinit()
        }
    }
}
