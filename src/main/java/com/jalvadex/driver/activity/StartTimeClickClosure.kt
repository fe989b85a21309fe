/*
 * AspectJ around-closure that runs StartTimeClickListener's onClickBody with the view and join
 * point stored in state.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Written for StartTimeClickListener (no copy in the repo): the twin of EndTimeClickClosure.
class StartTimeClickClosure(args: Array<Any?>) : AroundClosure(args) {
    /**
     * The view slot is cast to non-null View.
     */
    override fun run(args: Array<Any?>): Any? {
        (state[0] as StartTimeClickListener).onClickBody(state[1] as View, state[2] as JoinPoint)
        return null
    }
}
