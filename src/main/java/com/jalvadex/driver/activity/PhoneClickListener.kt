/*
 * Routes each click through the double-click aspect instead of acting directly. onClick builds a
 * join point from the static part made once in the companion, bundles it with the listener and
 * view, and passes the closure to AspectDoubleClick. onClick_aroundBody0 does the actual dialing.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PhoneClickListener(
        private val detail: GoodsDetailCallback,
        private val pmsGoodsSourceInfo: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click is passed through the double-click aspect, which runs onClick_aroundBody0
    override fun onClick(it: View) {
        val point = Factory.makeJP(staticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array holds the listener, the view and the join point, matching the parameters of
        // onClick_aroundBody0.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            // Built once when the class loads and shared by every click's join point.
            val factory = Factory("TakeDetailActivity.kt", PhoneClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.TakeDetailActivity\$getGoodsDetail\$1\$onSuccess\$1", "android.view.View", "it",
                            "", "void"), 1230)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: PhoneClickListener, it: View, point: JoinPoint) {
            // A null or differently typed element in the reference makes this cast throw instead
            // of dialing.
            PhoneUtils.CallPhone(listener.detail.activity.getContext(), (listener.pmsGoodsSourceInfo.element as TakeDetailBean.ResponseBean.PmsGoodsSourceInfoBean).consignorPhone)
        }
    }
}
