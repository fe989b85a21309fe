/*
 * Unpacks the closure state and runs OrderHistoryClickListener's click body; the casts depend on
 * the order this, view, join point.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OrderHistoryClickListenerAjcClosure1(objArr: Array<Any?>) : AroundClosure(objArr) {
    // org.aspectj.runtime.internal.AroundClosure
    override fun run(objArr: Array<Any?>): Any? {
        val state = state
        OrderHistoryClickListener.onClick_aroundBody0(state[0] as OrderHistoryClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
