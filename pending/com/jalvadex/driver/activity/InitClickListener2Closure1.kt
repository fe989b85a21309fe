/*
 * Replays a click captured by InitClickListener2 into that listener's static onClick_aroundBody0
 * when the aspect proceeds. run ignores its args parameter and reads the stored state instead.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class InitClickListener2Closure1 : AroundClosure {

    constructor(args: Array<Any?>) : super(args)

    @Throws(Exception::class)
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // These casts rely on the state order listener, view, join point.
        val listener = state[0] as InitClickListener2
        val it = state[1] as View?
        val joinPoint = state[2] as JoinPoint?
        InitClickListener2.onClick_aroundBody0(listener, it, joinPoint)
        return null
    }
}
