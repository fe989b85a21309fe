/*
 * Dials the consignor of one order bean when tapped, gating the call through the double-click
 * aspect. onClick wraps itself, the view and a join point built from tjp0 in
 * CallConsignorClickClosure and passes the closure to the aspect. Only if the closure runs does
 * onClick_aroundBody0 call PhoneUtils. data is the bean itself, fixed when the listener is
 * constructed.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.PhoneUtils

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CallConsignorClickListener (val adapter: OrderDetailFragment.OrderAdapter,
                                           val data: OrderDetailFragmentBean.ResponseBean):View.OnClickListener {

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null
        init {
            preClinit()
        }
        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", CallConsignorClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$showWaitOrder\$2", "android.view.View", "it", "", "void"), 3354)
        }
        fun onClick_aroundBody0(callConsignorClickListener: CallConsignorClickListener, it: View, joinPoint: JoinPoint) {
            PhoneUtils.CallPhone(callConsignorClickListener.adapter.context,
                    callConsignorClickListener.data.consignorPhone)
        }
    }

    override fun onClick(it: View) {
        // Any Throwable raised while building the join point or inside the aspect, including one
        // from the click body, leaves through rethrow unchanged.
        try {
            // The double-click aspect decides whether the click body runs
            val makeJP = Factory.makeJP(tjp0, this, this, it)
            AspectDoubleClick.aspectOf().onClickListener(CallConsignorClickClosure(arrayOf<Any?>(this, it, makeJP)).linkClosureAndJoinPoint(69648))
        } catch (throwable: Throwable) {
            throw rethrow(throwable)
        }
    }
    /**
     * It is declared to return RuntimeException so callers can write throw rethrow(t), but it
     * throws t itself and never returns.
     */
    private fun rethrow(t:Throwable):RuntimeException = throw t
}
