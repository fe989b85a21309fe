/*
 * Runs the dismiss-only click body by casting the three saved values back to their types.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailActivityRetOrder3AjcClosure1(arguments: Array<Any?>) :
    AroundClosure(arguments) {
    override fun run(args: Array<Any?>?): Any? {
        // The indices must match the array built in onClick: listener, then view, then join point.
        val methodArgs = state
        YsOrderDetailActivityRetOrder3.onClickAroundBody0(
            methodArgs[0] as YsOrderDetailActivityRetOrder3,
            methodArgs[1] as View,
            methodArgs[2] as JoinPoint)
        return null
    }
}
