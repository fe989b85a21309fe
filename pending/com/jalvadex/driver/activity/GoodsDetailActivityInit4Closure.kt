/*
 * Unpacks state as listener, view and join point, in indexes 0 to 2, and forwards them to
 * GoodsDetailActivity$init$4.onClick_aroundBody0. It returns null because the click returns
 * nothing.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `GoodsDetailActivity$init$4$AjcClosure1`(
    state: Array<Any?>
) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        `GoodsDetailActivity$init$4`.onClick_aroundBody0(
            state[0] as `GoodsDetailActivity$init$4`,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
