/*
 * Casts the three state entries to listener, view and join point, in that order, and calls
 * onClickBody. It returns null because the click has no result.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `GoodsDetailActivity$init$4$2$AjcClosure1`(
    state: Array<Any?>
) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        `GoodsDetailActivity$init$4$2`.onClickBody(
            state[0] as `GoodsDetailActivity$init$4$2`,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
