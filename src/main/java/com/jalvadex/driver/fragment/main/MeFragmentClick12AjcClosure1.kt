/*
 * Around-closure: run casts the stored listener, view and join point back to their types, calls
 * MeFragment$init$12.onClickAroundBody0 and returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `MeFragment$init$12$AjcClosure1`(os : Array<Any?>) : AroundClosure(os) {

    override fun run(os : Array<out Any>): Any? {
        `MeFragment$init$12`.onClickAroundBody0(state[0] as `MeFragment$init$12`, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
