/*
 * Links the aspect back to OrderFragmentInit8: run casts state entries 0, 1 and 2 to listener,
 * view and join point and calls its click body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class OrderFragmentInit8AjcClosure1(os: Array<out Any>?) : AroundClosure(os) {
    override fun run(args: Array<out Any>): Any? {
        val listener = state[0]
        OrderFragmentInit8.onClickAroundBody0(
            listener as OrderFragmentInit8, state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }

}
