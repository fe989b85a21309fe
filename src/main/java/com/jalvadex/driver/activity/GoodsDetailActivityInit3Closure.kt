/*
 * Takes listener, view and join point from state, in that order, and calls onClickBody. It returns
 * null because the click produces no value.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `GoodsDetailActivity$init$3$AjcClosure1`(
    state: Array<Any?>
) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        `GoodsDetailActivity$init$3`.onClickBody(
            state[0] as `GoodsDetailActivity$init$3`,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
