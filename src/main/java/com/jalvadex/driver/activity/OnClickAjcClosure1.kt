/*
 * Unpacks state slots 0, 1 and 2 as listener, view and join point, which is the order
 * FinishOnClickListener stores them in. It then runs the real click body and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnClickAjcClosure1(objs: Array<Any?>) : AroundClosure(objs) {
    override fun run(objs: Array<Any?>): Any? {
        val listener = this.state[0] as FinishOnClickListener
        val view = this.state[1] as View
        val point = this.state[2] as JoinPoint
        FinishOnClickListener.onClick_aroundBody0(listener, view, point)
        return null
    }
}
