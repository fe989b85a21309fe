package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Runs the click body when the double-click aspect proceeds
class EmptyClickListenerClosure(os: Array<Any>) : AroundClosure(os) {
    /**
     * State order is listener, view, join point, matching the array built in onClick.
     */
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as EmptyClickListener).onClickAroundBody(state[1] as View, state[2] as JoinPoint)
        return null
    }
}
