package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body once the double-click aspect lets the call proceed.
class JsOrderDetailActivityInit1AjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<out Any?>?): Any? {
        val state = this.state
        // The casts follow the array order built in onClick: the listener, then the view, then the
        // join point.
        JsOrderDetailActivityInit1.onClick_aroundBody0(state[0] as JsOrderDetailActivityInit1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
