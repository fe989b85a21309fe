/*
 * Connects the around-closure to CardStatusClickListener: run ignores args and calls onClickBody
 * with the listener, view and join point from state indices 0 to 2.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CardStatusClickListenerClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        CardStatusClickListener.onClickBody(listener = state[0] as CardStatusClickListener, view = state[1] as View, point = state[2] as JoinPoint)
        return null;
    }
}
