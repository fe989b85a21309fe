/*
 * Runs a pending InitClickListener11 click: run casts the three state slots to listener, view and
 * join point, passes them to InitClickListener11.onClick_aroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class InitClickListener11AjcClosure1(array: Array<Any?>) : AroundClosure(array) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        InitClickListener11.onClick_aroundBody0(state[0] as InitClickListener11, state[1] as View?, state[2] as JoinPoint)

        return null
    }
}
