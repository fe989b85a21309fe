/*
 * An AspectJ around-closure: run ignores its own argument, takes the listener, the view and the
 * join point from state in that order, and calls the click body, always returning null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `MeFragment$init$1$AjcClosure1`(os : Array<Any?>) : AroundClosure(os) {

    override fun run(os : Array<out Any>): Any? {
        `MeFragment$init$1`.onClickAroundBody0(state[0] as `MeFragment$init$1`, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
