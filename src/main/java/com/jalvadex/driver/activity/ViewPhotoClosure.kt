package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Runs the click body when the aspect proceeds, casting each state entry back in the order onClick
 * stored it.
 */
internal class ViewPhotoClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        (state[0] as ViewPhotoClickListener).onClick_aroundBody0(state[1] as View, state[2] as JoinPoint)
        // The body returns nothing, so null goes back to the aspect.
        return null
    }
}
