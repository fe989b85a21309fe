/*
 * Unpacks the stored listener, view and join point and hands them to StatusSheetClickListener's
 * click body.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body when the double-click aspect proceeds
class StatusSheetClickListenerClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(args: Array<Any?>): Any? {
        // Slots 0 to 2 must hold the listener, the view and the join point, or the casts throw.
        val state = this.state
        (state[0] as PayAccountActivity.StatusSheetClickListener).onClickAroundBody(state[1] as View, state[2] as JoinPoint)
        return null
    }
}
