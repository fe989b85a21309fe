/*
 * Casts the closure state back to listener, view and join point in onClick's packing order, calls
 * onClickBody, and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class YsOrderDetailActivityPickUp3AjcClosure1(array: Array<Any>) : AroundClosure(array) {
    override fun run(args: Array<Any>): Any? {
        YsOrderDetailActivityPickUp3.onClickBody(this.state[0] as YsOrderDetailActivityPickUp3, this.state[1] as View, this.state[2] as JoinPoint)
        return null
    }
}
