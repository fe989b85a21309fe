/*
 * Serves as the closure that the double-click aspect runs when a click may go ahead: run reads its
 * state as listener, view and join point, in the order ChangeCarInfoActivityInitClickListener
 * packs them, calls that listener's body and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChangeCarInfoActivityClickClosure(arguments: Array<Any?>) : AroundClosure(arguments) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        val outerListener = state[0] as ChangeCarInfoActivityInitClickListener
        var it = state[1] as View
        ChangeCarInfoActivityInitClickListener.onClickAroundBody0(outerListener, it, state[2] as JoinPoint)
        return null
    }

}
