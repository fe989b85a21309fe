/*
 * Lets the aspect call ExtraClickListener.onClickBody. It unpacks its state array by position as
 * listener, View and JoinPoint, and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ExtraClickListenerClosure(state: Array<Any?>?) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        ExtraClickListener.onClickBody(
            state[0] as ExtraClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
