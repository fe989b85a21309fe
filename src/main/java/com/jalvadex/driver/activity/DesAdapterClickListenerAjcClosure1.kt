/*
 * Closure the double-click aspect runs to finish a DesAdapter click: it casts listener, view and
 * join point from state by index and calls onClickBody.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DesAdapterClickListenerAjcClosure1 internal constructor(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        DesAdapterClickListener.onClickBody(state[0] as DesAdapterClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
