/*
 * Runs PhotoClickListener7.onClick_aroundBody0 with the listener, view and join point stored when
 * onClick created this closure.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PhotoClickListener7Closure1 : AroundClosure {

    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // The state slots must stay in the order listener, view, join point to match onClick.
        val listener = state[0] as PhotoClickListener7
        val it = state[1] as View?
        val joinPoint = state[2] as JoinPoint?
        PhotoClickListener7.onClick_aroundBody0(listener, it, joinPoint)
        return null
    }
}
