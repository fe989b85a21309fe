/*
 * An AspectJ around-closure whose run ignores args and reads state instead: index 0 the listener,
 * 1 the view, 2 the join point; state[1] must hold a non-null View, since the cast here does not
 * allow null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** Runs OrderFragmentInit1's click body once the double-click aspect lets it through. */
internal class OrderFragmentInit1AjcClosure1(os: Array<out Any>?) : AroundClosure(os) {
    override fun run(args: Array<out Any>): Any? {
        OrderFragmentInit1.onClick_aroundBody0(state[0] as OrderFragmentInit1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
