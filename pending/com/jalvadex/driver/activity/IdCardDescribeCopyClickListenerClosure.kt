/*
 * Carries listener, View and JoinPoint for the aspect in state slots 0 to 2 and hands them to
 * IdCardDescribeCopyClickListener.onClickBody. It returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class IdCardDescribeCopyClickListenerClosure(state: Array<Any?>?) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        IdCardDescribeCopyClickListener.onClickBody(
            state[0] as IdCardDescribeCopyClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
