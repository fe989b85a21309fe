/*
 * Resumes a PayAccount click for the aspect: run restores listener, view and join point from state
 * and calls the body that opens the account screen.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PayAccountClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        PayAccountClickListener.onClickAroundBody0(state[0] as PayAccountClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
