/*
 * Rebuilds the click call from the state array: slot 0 is the listener, slot 1 the view, slot 2
 * the join point. It then calls LeftAdapterClickListener.onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class LeftAdapterClickListenerAjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val listener: Any? = state[0]
        LeftAdapterClickListener.onClickAroundBody0(
            listener as LeftAdapterClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
