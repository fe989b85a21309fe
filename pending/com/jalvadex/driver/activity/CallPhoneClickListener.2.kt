/*
 * Dials the consignor's phone when a view is clicked, after first passing the click through the
 * AspectJ double-click advice. onClick packs the listener, the view and a join point into a
 * closure and hands it to AspectDoubleClick. If the advice proceeds, the closure calls
 * onClick_aroundBody0, which does the dialling.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CallPhoneClickListener(private val callback: OrderDetailActivity.GetInfoCallback, private val goodInfo: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>) : View.OnClickListener {
    // The double-click aspect decides whether onClick_aroundBody0 runs, through the closure
    override fun onClick(it: View?) {
        val point = Factory.makeJP(ajcTjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(CallPhoneClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Built once per class and shared by every click, this describes the onClick
         * method-execution join point.
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", CallPhoneClickListener::class.java)
            ajcTjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.CallPhoneClickListener", "android.view.View", "it", "", "void"), 1718)
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: CallPhoneClickListener, it: View?, point: JoinPoint) {
            val callback = ajcThis.callback
            val goodInfo = ajcThis.goodInfo
            // goodInfo is read when the click happens, not when the listener is built, so it uses
            // whatever the activity has stored in the shared reference by then. A null element
            // throws from !!.
            PhoneUtils.CallPhone(callback.activity.context,goodInfo.element!!.consignorPhone)
        }
    }
}
