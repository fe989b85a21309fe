/*
 * Replays a deferred consignor-call click. When the aspect invokes run, it unpacks the stored
 * listener, view and join point and calls the click body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CallConsignorClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        CallConsignorClickListener.onClickAroundBody0(
            state[0] as CallConsignorClickListener,
            state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
