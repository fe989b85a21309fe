/*
 * Casts state[0] to the listener, state[1] to the view and state[2] to the join point, then calls
 * onClickBody. The order matches the array built in onClick.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `GoodsDetailActivity$init$4$1$AjcClosure1`(
    state: Array<Any?>
) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        `GoodsDetailActivity$init$4$1`.onClickBody(
            state[0] as `GoodsDetailActivity$init$4$1`,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
