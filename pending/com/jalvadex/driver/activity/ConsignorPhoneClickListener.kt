/*
 * Dials the consignor's phone number on click, but only by way of the double-click aspect. onClick
 * packs the listener, the view and a join point into ConsignorPhoneClickClosure and passes it to
 * AspectDoubleClick. When the closure runs, it calls onClickAroundBody0, which reads the shared
 * Ref holder and passes the number to PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ConsignorPhoneClickListener(
    val callback: OrderInfoCallback,
    val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    // The click body runs only through the double-click aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(ConsignorPhoneClickClosure(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        // Join point describing onClick, handed to the aspect on every click
        private val ajcTjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("JsOrderDetailActivity.kt", ConsignorPhoneClickListener::class.java)
            // Built once when the companion object loads, so every click reuses this same static
            // part.
            ajcTjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.ConsignorPhoneClickListener", "android.view.View", "it", "",
                    "void"
                ), 613
            )
        }

        @JvmStatic
        fun onClickAroundBody0(ajcThis: ConsignorPhoneClickListener, it: View?, point: JoinPoint) {
            val context = ajcThis.callback.activity.context
            // The Ref is read at click time, and a null element throws NullPointerException here.
            val data = ajcThis.data.element!!
            val consignorPhone = data.consignorPhone
            PhoneUtils.CallPhone(context, consignorPhone)
        }
    }

}
