/*
 * Wraps a pending click for the double-click aspect: when the aspect proceeds, run unpacks the
 * state and executes the real click body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickAroundClosure(os: Array<Any?>) : AroundClosure(os) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // The state array must hold the listener, view and join point in exactly this order, as
        // built in onClick.
        OrderDetailBigAdapterClickListener.onClickAroundBody0(state[0] as OrderDetailBigAdapterClickListener, state[1] as View?, state[2] as JoinPoint?)
        return null
    }
}
