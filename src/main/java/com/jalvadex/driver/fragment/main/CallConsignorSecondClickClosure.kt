/*
 * Replays a deferred second consignor-call click. run reads the listener, view and join point from
 * the stored state, calls the click body, and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CallConsignorSecondClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        CallConsignorSecondClickListener.onClickAroundBody0(
            state[0] as CallConsignorSecondClickListener,
            state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
