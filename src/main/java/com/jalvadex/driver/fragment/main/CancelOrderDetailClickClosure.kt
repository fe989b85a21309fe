/*
 * Replays a deferred cancel-order click. run casts the stored listener, view and join point out of
 * its state, calls the click body, and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CancelOrderDetailClickClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        CancelOrderDetailClickListener.onClickAroundBody0(
            state[0] as CancelOrderDetailClickListener,
            state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
