/*
 * Lets the double-click aspect resume an AllOrders click: run takes the listener, view and join
 * point from the captured state and calls the click body.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AllOrdersClickListenerClosure
(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        AllOrdersClickListener.onClickAroundBody0(state[0] as AllOrdersClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
