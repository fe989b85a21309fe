/*
 * Replays a deferred order-detail click. run takes the listener, view and join point from the
 * state array it was built with, calls the click body, and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        YsOrderDetailClickListener.onClickAroundBody0(
            state[0] as YsOrderDetailClickListener,
            state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
