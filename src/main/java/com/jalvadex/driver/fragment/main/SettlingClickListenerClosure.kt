/*
 * Resumes a Settling click for the aspect: run unpacks listener, view and join point from state
 * and opens OpenActivity through the click body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SettlingClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        SettlingClickListener.onClickAroundBody0(state[0] as SettlingClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
