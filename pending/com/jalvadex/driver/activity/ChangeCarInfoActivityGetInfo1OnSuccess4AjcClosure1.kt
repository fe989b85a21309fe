/*
 * Unpacks the listener, view and join point stored by onClick, in that slot order, and passes them
 * on to onClickAroundBody. It always returns null because the launch yields no result.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs the click body when the double-click aspect proceeds.
 */
internal class ChangeCarInfoActivityGetInfo1OnSuccess4AjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
       val state = this.state
       val listener = state[0] as ChangeCarInfoActivityGetInfo1OnSuccess4
       val view = state[1] as View?
       ChangeCarInfoActivityGetInfo1OnSuccess4.onClickAroundBody(listener, view, state[2] as JoinPoint)
       return null
    }
}
