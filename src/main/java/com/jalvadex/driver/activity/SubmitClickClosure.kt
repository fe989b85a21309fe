/*
 * An AspectJ around-closure whose run reads the listener, the view and the join point from state,
 * in that order, and calls the submit click's around body.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubmitClickClosure(args : Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        var bindings = state
        SubmitClickListener.onClick_aroundBody0(bindings[0] as SubmitClickListener, bindings[1] as View, bindings[2] as JoinPoint)
        return null
    }
}
