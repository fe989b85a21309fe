/*
 * Holds a DepositInfoClickListener click for the double-click aspect. Run ignores its argument and
 * replays the click body with the listener, view and join point stored in state.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class DepositInfoClickClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        val listener: DepositInfoClickListener = state[0] as DepositInfoClickListener
        val it: View? = state[1] as View?
        val joinPoint: JoinPoint = state[2] as JoinPoint
        DepositInfoClickListener.onClick_aroundBody0(listener,it,joinPoint)
        return null
    }
}
