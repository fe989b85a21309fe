/*
 * Runs a ConfirmClickListener click body when the around advice proceeds, reading the listener,
 * view and join point from its state by position.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ConfirmClickListenerAjcClosure1(meth: Array<Any>) : AroundClosure(meth) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        val listener = state[0] as ConfirmClickListener
        val it = state[1] as View
        listener.onClick_aroundBody0(it, state[2] as JoinPoint)
        return null
    }
}
