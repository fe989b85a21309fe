/*
 * Closure the double-click aspect runs to proceed: run() casts its state back to listener, view
 * and join point, in constructor order, and calls SubmitClickListener.onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubmitClickClosure1(vararg values: Any?) : AroundClosure(values) {

    override fun run(args: Array<Any>): Any? {
        val listener: SubmitClickListener = state[0] as SubmitClickListener
        val it: View = state[1] as View
        val pjp: JoinPoint = state[2] as JoinPoint
        SubmitClickListener.onClick_aroundBody0(listener, it, pjp)
        return null
    }

}
