/*
 * The closure the aspect runs to reach DismissClickListener.onClickAroundBody0, reading listener,
 * view and join point from state slots 0 to 2. The args parameter is ignored and null is returned.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class DismissClickListenerAjcClosure1(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as DismissClickListener
        val it = state[1] as View
        val joinPoint = state[2] as JoinPoint
        DismissClickListener.onClickAroundBody0(listener, it, joinPoint)
        return null
    }
}
