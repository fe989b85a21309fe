/*
 * Closure run by the double-click aspect to finish a BigPctdAdapter click: it casts listener, view
 * and join point from state by index and calls onClickBody.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BigPctdAdapterClickListenerAjcClosure1 internal constructor(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        BigPctdAdapterClickListener.onClickBody(state[0] as BigPctdAdapterClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
