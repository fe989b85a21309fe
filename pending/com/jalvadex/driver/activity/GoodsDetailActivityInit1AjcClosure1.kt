/*
 * Wraps the state array held for an around advice and, when run, passes its target, clicked View
 * and join point to onClick_aroundBody0, then returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GoodsDetailActivityInit1AjcClosure1(state: Array<Any?>) :
    AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        GoodsDetailActivityInit1.onClick_aroundBody0(state[0] as GoodsDetailActivityInit1?,
            state[1] as View?,
            state[2] as JoinPoint?
        )
        return null
    }
}
