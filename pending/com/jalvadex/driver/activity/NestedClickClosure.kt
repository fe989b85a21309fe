/*
 * Unpacks a NestedClickTarget, the clicked View and its JoinPoint from the closure state, in that
 * order, and runs the target's onClickBody. The args passed to run are ignored and it always
 * returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class NestedClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val target = state[0] as NestedClickTarget
        val v = state[1] as View
        val joinPoint = state[2] as JoinPoint

        target.onClickBody(v, joinPoint)
        return null
    }
}
