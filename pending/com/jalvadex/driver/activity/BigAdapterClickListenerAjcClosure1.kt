package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Closure the double-click aspect runs to continue a BigAdapter click: it casts listener, view and
 * join point from its state by index and calls onClickBody, returning null.
 */
class BigAdapterClickListenerAjcClosure1 internal constructor(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        BigAdapterClickListener.onClickBody(state[0] as BigAdapterClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
