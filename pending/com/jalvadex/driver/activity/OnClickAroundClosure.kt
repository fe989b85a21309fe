/*
 * Wraps an argument array; running it casts the stored target, view and join point and passes them
 * to InitClickListener.onClick_aroundBody0, returning null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickAroundClosure: AroundClosure {
    constructor(args: Array<Any?>) : super(args) {}

    override fun run(args: Array<Any?>?): Any? {
        val state: Array<Any> = this.state as Array<Any>
        InitClickListener.onClick_aroundBody0(state[0] as InitClickListener, state[1] as View, state[2] as JoinPoint)

        return null
    }
}
