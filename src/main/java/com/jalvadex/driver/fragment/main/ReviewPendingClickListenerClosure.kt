/*
 * Resumes a ReviewPending click for the aspect: run casts state slots back to listener, view and
 * join point, calls the body and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ReviewPendingClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        ReviewPendingClickListener.onClickAroundBody0(state[0] as ReviewPendingClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
