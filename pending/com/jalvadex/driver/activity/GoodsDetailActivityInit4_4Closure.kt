/*
 * Unpacks listener, view and join point from state in that order and calls onClickBody. It returns
 * null because the click handler has no result.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `GoodsDetailActivity$init$4$4$AjcClosure1`(
    state: Array<Any?>
) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        `GoodsDetailActivity$init$4$4`.onClickBody(
            state[0] as `GoodsDetailActivity$init$4$4`,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
