/*
 * Wraps one GetInfoClickListener click so the double-click aspect can run it later through run,
 * which always returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class GetInfoClickClosure(os: Array<Any>) : AroundClosure(os) {
    override fun run(os: Array<Any>): Any? {
        // State order is listener, view, join point, and run ignores os.
        val listener: GetInfoClickListener = state[0] as GetInfoClickListener
        val it: View? = state[1] as View?
        val joinPoint: JoinPoint = state[2] as JoinPoint
        GetInfoClickListener.onClick_aroundBody0(listener,it,joinPoint)
        return null
    }
}
