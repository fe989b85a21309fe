/*
 * Routes a click through the double-click aspect. onClick makes a join point, packs this listener,
 * the view and the point into a closure, and lets the aspect decide whether onClick_aroundBody0
 * runs. That body opens SignActivity with the stored decode string under "data" and the type "2".
 * It also passes the goods source and consignor numbers taken from the shared goods-info
 * reference.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class JsOrderDetailActivityGetInfo1OnSuccess9(val outer:JsOrderDetailActivityGetInfo1,val decode:String,val data:Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>): View.OnClickListener {

    // The click is handed to the double-click aspect, which decides whether the body runs.
    override fun onClick(it:View){
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(JsOrderDetailActivityGetInfo1OnSuccess9AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        private fun ajcPreClinit() {
            val factory: Factory = Factory("JsOrderDetailActivity.kt", JsOrderDetailActivityGetInfo1OnSuccess9::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$getInfo\$1\$onSuccess${"$"}9", "android.view.View", "it", "", "void"), 645)
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: JsOrderDetailActivityGetInfo1OnSuccess9, it: View, point: JoinPoint) {
            // decode is fixed when the listener is constructed, but both order numbers are read
            // from data.element only at click time, so later changes to the Ref show up in the
            // extras.
            ajcThis.outer.activity.startActivity(Intent(ajcThis.outer.activity.context, SignActivity::class.java).putExtra("data",ajcThis.decode).putExtra("type","2")
                    .putExtra("goodsSourceNum", ajcThis.data.element.goodsSourceNum)
                    .putExtra("consignorNum", ajcThis.data.element.consignorNum))
        }

        init {
            ajcPreClinit()
        }
    }
}
