/*
 * Runs the deferred click body for a WaitPickTaskPositionClickListener: when the advice proceeds,
 * run unpacks the listener, view and join point from the state array by fixed index and calls
 * onClickAroundBody0.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WaitPickTaskPositionClickClosure1(closureState: Array<Any?>) : AroundClosure(closureState) {

    override fun run(args: Array<Any?>?): Any? {
        val currentState = state
        val listener = currentState[0] as WaitPickTaskPositionClickListener
        val view = currentState[1] as View?
        val point = currentState[2] as JoinPoint?
        WaitPickTaskPositionClickListener.onClickAroundBody0(listener, view, point)
        return null
    }
}
