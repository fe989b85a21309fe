/*
 * Resumes a WaitPay click for the aspect: run restores listener, view and join point from state
 * and starts WaitPayActivity through the body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WaitPayClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        WaitPayClickListener.onClickAroundBody0(state[0] as WaitPayClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
