/*
 * Unpacks its state array as listener, view and join point, in that order, and hands them to
 * `DriverOrderFragment$init$16`.onClick_aroundBody0. run always returns null.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `DriverOrderFragment$init$16$AjcClosure1`(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        `DriverOrderFragment$init$16`.onClick_aroundBody0(
            state[0] as `DriverOrderFragment$init$16`,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
