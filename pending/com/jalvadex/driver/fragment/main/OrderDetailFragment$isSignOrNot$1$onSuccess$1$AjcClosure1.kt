/*
 * Wraps the take-photo click body in an AspectJ AroundClosure, so that the advice can run
 * onClick_aroundBody0 when it proceeds.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `OrderDetailFragment$isSignOrNot$1$onSuccess$1$AjcClosure1`(args: Array<Any?>) : AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // The state order (listener, view, join point) must match the array built in onClick.
        `OrderDetailFragment$isSignOrNot$1$onSuccess$1`.onClick_aroundBody0(state[0] as `OrderDetailFragment$isSignOrNot$1$onSuccess$1`, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
