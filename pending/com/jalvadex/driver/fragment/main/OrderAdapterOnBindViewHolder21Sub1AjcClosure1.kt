/*
 * Wraps one intercepted click of the $21$1 listener for AspectJ around-advice. The run method
 * reads the listener, view and join point back from state slots 0, 1 and 2, calls the click body,
 * and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `OrderDetailFragment$OrderAdapter$onBindViewHolder$21$1$AjcClosure1`(args: Array<Any?>?) : AroundClosure(args) {
    // Unpacks the stored call state and runs the original click body
    override fun run(args: Array<Any?>?): Any? {
        val listener = state[0] as `OrderDetailFragment$OrderAdapter$onBindViewHolder$21$1`
        val it = state[1] as View
        val joinpoint = state[2] as JoinPoint

        `OrderDetailFragment$OrderAdapter$onBindViewHolder$21$1`.onClickAroundBody0(listener, it, joinpoint)
        return null
    }
}
