/*
 * Runs a deferred click for OrderAdapterClickListener4. run ignores its argument array, takes the
 * listener, view and join point from the state given at construction, calls the click body, and
 * returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OrderAdapterClickClosure4(args: Array<Any?>?) : AroundClosure(args) {
    @Throws(Exception::class)
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        OrderAdapterClickListener4.onClickAroundBody0(
            state[0] as OrderAdapterClickListener4,
            state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
