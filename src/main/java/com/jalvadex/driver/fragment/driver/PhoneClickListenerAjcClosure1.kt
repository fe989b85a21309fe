/*
 * Its run reads the listener, view and join point from its state array in that order, calls
 * PhoneClickListener.onClickAroundBody0 with them, and returns null.
 */
package com.jalvadex.driver.fragment.driver

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PhoneClickListenerAjcClosure1(
    os: Array<Any?>,
) : AroundClosure(os) {
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        PhoneClickListener.onClickAroundBody0(
            (state[0] as PhoneClickListener),
            (state[1] as View),
            (state[2] as JoinPoint),
        )
        return null
    }
}
