/*
 * Unpacks the captured listener, view and join point and calls
 * YsOrderDetailActivityGetInfo1OnSuccess11.onClick_aroundBody0 with them, returning null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailActivityGetInfo1OnSuccess11AjcClosure1(objects: Array<Any?>) : AroundClosure(objects) {

    override fun run(args: Array<Any?>): Any? {
        // the woven call takes its arguments from the captured state
        val state = this.state
        // Slots 0 to 2 must hold the listener, the view (possibly null) and the join point; any
        // other order fails these casts.
        val p0 = state[0] as YsOrderDetailActivityGetInfo1OnSuccess11
        val p1 = state[1] as View?
        val p2 = state[2] as JoinPoint
        YsOrderDetailActivityGetInfo1OnSuccess11.onClick_aroundBody0(p0, p1, p2)
        return null
    }
}
