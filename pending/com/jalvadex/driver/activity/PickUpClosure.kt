/*
 * Forwards to the woven onClick_aroundBody0 of PickUpClickListener.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// AspectJ around-closure that runs the woven click body of the pick-up listener
class PickUpClosure(params: Array<Any>) : AroundClosure(params) {

    override fun run(params: Array<Any>): Any? {
        var obj: Any?
        val state = this.state
        // Closure state holds the listener, the clicked View and the JoinPoint, in that order;
        // null is always returned.
        PickUpClickListener.onClick_aroundBody0(
            state[0] as PickUpClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        obj = null
        return obj
    }
}
