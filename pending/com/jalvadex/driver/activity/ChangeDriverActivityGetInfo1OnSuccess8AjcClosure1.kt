/*
 * Holds the state array built in onClick so the double-click aspect can run the click body later.
 * run ignores its args and returns null, because the body returns nothing.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChangeDriverActivityGetInfo1OnSuccess8AjcClosure1(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        ChangeDriverActivityGetInfo1OnSuccess8.onClickAroundBody0(state[0] as ChangeDriverActivityGetInfo1OnSuccess8, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
