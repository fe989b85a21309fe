/*
 * Unpacks its state array as listener, view and join point, in that order, and calls
 * `DriverOrderFragment$init$13`.onClick_aroundBody0 with them. run always returns null, and a
 * different packing order would fail the casts.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `DriverOrderFragment$init$13$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    @Throws(Exception::class)
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        `DriverOrderFragment$init$13`.onClick_aroundBody0(
            state[0] as `DriverOrderFragment$init$13`,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
