/*
 * Holds the listener, view and join point in its state. When the advice proceeds, run casts them
 * back and calls ChangeDriverActivityInit8.onClick_aroundBody0, then returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChangeDriverActivityInit8AjcClosure1(array: Array<Any>) : AroundClosure(array) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        ChangeDriverActivityInit8.onClick_aroundBody0(
            state[0] as ChangeDriverActivityInit8, state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
