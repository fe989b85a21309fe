/*
 * Resumes a ComingSoon click for the aspect: run casts state slots 0, 1 and 2 back to listener,
 * view and join point, then shows the toast.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ComingSoonClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        ComingSoonClickListener.onClickAroundBody0(state[0] as ComingSoonClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
