/*
 * Closure for EndTimeClickListener. It takes the listener, the view and the join point from state
 * in the order onClick stores them, runs onClickBody and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class EndTimeClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val target = state[0] as EndTimeClickListener
        val it = state[1] as View
        val joinPoint = state[2] as JoinPoint

        target.onClickBody(it, joinPoint)

        return null
    }
}
