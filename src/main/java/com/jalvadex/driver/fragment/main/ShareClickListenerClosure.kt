/*
 * Resumes a Share click for the aspect: run casts the state back to listener, view and join point
 * and calls the body that opens the chooser.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ShareClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        ShareClickListener.onClickAroundBody0(state[0] as ShareClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
