/*
 * Around-closure: run reads the stored listener, view and join point from state, calls
 * MeFragment$init$18.onClickAroundBody0 with them and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `MeFragment$init$18$AjcClosure1`(os : Array<Any?>) : AroundClosure(os) {

    override fun run(os : Array<out Any>): Any? {
        var `obj` = state
        `MeFragment$init$18`.onClickAroundBody0(`obj`[0] as `MeFragment$init$18`, `obj`[1] as View?, `obj`[2] as JoinPoint)
        return null
    }
}
