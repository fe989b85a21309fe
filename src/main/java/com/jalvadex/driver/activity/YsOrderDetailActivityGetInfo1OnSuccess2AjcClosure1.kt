/*
 * Unpacks the listener, view and join point from its state array, in the order
 * YsOrderDetailActivityGetInfo1OnSuccess2.onClick packed them, and calls clickBody with them.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailActivityGetInfo1OnSuccess2AjcClosure1(state: Array<Any?>) : AroundClosure(state) {
    /**
     * The state parameter is ignored in favour of getState(), and the result is always null.
     */
    override fun run(state: Array<Any?>): Any? {
        var listener = getState()[0] as YsOrderDetailActivityGetInfo1OnSuccess2
        var view = getState()[1] as View?
        var point = getState()[2] as JoinPoint
        YsOrderDetailActivityGetInfo1OnSuccess2.clickBody(listener,view,point)
        return null
    }
}
