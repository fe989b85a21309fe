/*
 * Around-closure for DismissClickListener: run casts state entries 0, 1 and 2 to listener, view
 * and join point, then calls onClickAroundBody0.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DismissClickClosure(state: Array<Any>) :
        AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        val state = state
        DismissClickListener.onClickAroundBody0(state[0] as DismissClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
