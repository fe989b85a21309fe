/*
 * Closure that resumes a LengthAdapterClickListener click when the aspect proceeds, casting
 * listener, view and join point from its state by index and calling onClickBody.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LengthAdapterClickListenerAjcClosure1 internal constructor(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        LengthAdapterClickListener.onClickBody(state[0] as LengthAdapterClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
