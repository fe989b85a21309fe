/*
 * Holds a `DriverOrderFragment$init$18` listener, a clicked view and a join point in its state
 * array, and when run passes them in that order to that class's onClick_aroundBody0.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `DriverOrderFragment$init$18$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        `DriverOrderFragment$init$18`.onClick_aroundBody0(
            state[0] as `DriverOrderFragment$init$18`,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
