/*
 * Carries the arguments of a PjOrderDetailActivity$getInfo$1$onSuccess$7 click, so that the
 * double-click aspect can run the real handler through run.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

 class `PjOrderDetailActivity$getInfo$1$onSuccess$7$AjcClosure1`(
    args: Array<Any?>
) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // Reads from state, not from the run argument. The slot order must match the array built
        // in onClick.
        val outerClass = this.state[0] as `PjOrderDetailActivity$getInfo$1$onSuccess$7`
        val view = this.state[1] as View?
        val joinPoint = this.state[2] as JoinPoint?

        `PjOrderDetailActivity$getInfo$1$onSuccess$7`.onClick_aroundBody0(outerClass, view, joinPoint)


        // Returns null because the handler returns nothing.
        return null
    }
}
