/*
 * Resumes a Teach click for the aspect: run restores listener, view and join point from the state
 * array and starts TeachActivity through the body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TeachClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        TeachClickListener.onClickAroundBody0(state[0] as TeachClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
