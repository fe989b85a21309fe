/*
 * Closure the double-click aspect runs; it ignores args and casts state back to listener, view and
 * join point, in onClick's order.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AddCarClickListener2AjcClosure1(parameters: Array<Any?>) : AroundClosure(parameters) {
    override fun run(args: Array<Any?>?): Any? {
        AddCarClickListener2.onClickBody(state[0]
                as AddCarClickListener2, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
