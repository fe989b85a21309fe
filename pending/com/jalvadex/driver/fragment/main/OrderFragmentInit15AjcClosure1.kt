/*
 * Lets AspectJ around advice run OrderFragmentInit15's click body. run takes the listener, view
 * and join point from state and passes them to onClick_aroundBody0.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OrderFragmentInit15AjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val listener = state[0] as OrderFragmentInit15
        OrderFragmentInit15.onClick_aroundBody0(listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
