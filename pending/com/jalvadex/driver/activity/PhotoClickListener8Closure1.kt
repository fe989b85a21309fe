/*
 * Stores the listener, view and join point from PhotoClickListener8.onClick and replays them into
 * its static click body when run is called.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PhotoClickListener8Closure1 : AroundClosure {

    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // This order matches the array built in onClick.
        val listener = state[0] as PhotoClickListener8
        val it = state[1] as View?
        val joinPoint = state[2] as JoinPoint?
        PhotoClickListener8.onClick_aroundBody0(listener, it, joinPoint)
        return null
    }
}
