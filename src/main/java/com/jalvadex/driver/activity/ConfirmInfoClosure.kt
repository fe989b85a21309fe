/*
 * Lets the click aspect's advice run ConfirmInfoClickListener's click body later: run ignores its
 * argument, reads the listener, view and join point back from state, and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** AspectJ closure of ConfirmInfoClickListener: replays (listener, view, join point) into its click body. */
internal class ConfirmInfoClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as ConfirmInfoClickListener).onClick_aroundBody0(state[1] as View, state[2] as JoinPoint)
        return null
    }
}
