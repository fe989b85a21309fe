/*
 * AspectJ around-closure that runs the static click body of YsOrderDetailActivityDownGood3 when
 * the double-click aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class YsOrderDetailActivityDownGood3AjcClosure1(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any>): Any? {
        // run ignores args. state holds the listener, view and join point in that order.
        YsOrderDetailActivityDownGood3.onClick_aroundBody0(this.state[0] as YsOrderDetailActivityDownGood3, this.state[1] as View?, this.state[2] as JoinPoint)
        // Null is returned because the click body has no result.
        return null
    }
}
