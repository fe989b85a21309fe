/*
 * Runs the body of a ClickListener5 click when the around advice proceeds, taking the listener,
 * view and join point from the closure state.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickListener5AjcClosure1(meth: Array<Any>) : AroundClosure(meth) {

    override fun run(args: Array<Any>): Any? {
        val state = this.state
        val listener = state[0] as ClickListener5
        val `it` = state[1] as View
        listener.onClick_aroundBody0(`it`, state[2] as JoinPoint)
        return null
    }
}
