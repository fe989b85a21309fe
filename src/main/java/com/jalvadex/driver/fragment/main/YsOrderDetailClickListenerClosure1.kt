/*
 * Calls YsOrderDetailClickListener.onClickAroundBody0 when the aspect proceeds, treating state
 * slots 0, 1 and 2 as the listener, view and join point. The run method's own args are ignored.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailClickListenerClosure1(args: Array<Any>) :
    AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as YsOrderDetailClickListener
        YsOrderDetailClickListener.onClickAroundBody0(listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
