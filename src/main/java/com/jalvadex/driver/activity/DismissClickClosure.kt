/*
 * Lets the double-click aspect resume a dismiss click: run ignores its args, casts the stored
 * state back and calls the listener's static body.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The state order is listener, view, join point, matching the array built in onClick.
 */
class DismissClickClosure(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        DismissClickListener.onClickAroundBody0(
            this.state[0] as DismissClickListener,
            this.state[1] as View,
            this.state[2] as JoinPoint
        )
        return null
    }
}
