/*
 * Calls PjOrderDetailClickListener.performClick when the aspect proceeds, using state slots 0, 1
 * and 2 as the listener, view and join point. The run method's args parameter is ignored.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PjOrderDetailClickListenerClosure1(args: Array<Any>) :
    AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as PjOrderDetailClickListener
        PjOrderDetailClickListener.performClick(listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
