/*
 * Casts state entries 0, 1 and 2 back to listener, view and join point and calls
 * DismissClickListener.onClick_aroundBody0. The os argument goes unused and run returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DismissClickListenerAjcClosure1(data: Array<Any?>?) : AroundClosure(data) {
    override fun run(os: Array<Any?>?): Any? {
        val args = this.state
        DismissClickListener.onClick_aroundBody0(
            args[0] as DismissClickListener,
            args[1] as View,
            args[2] as JoinPoint
        )
        return null
    }
}
