/*
 * AspectJ around-closure: when the double-click aspect proceeds, run unpacks the listener, view
 * and join point from state and runs PayDetailClickListener's click body, returning null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Written for PayDetailClickListener (no copy in the repo): the twin of DrawerRefreshClickListenerAjcClosure1.
class PayDetailClickListenerAjcClosure1(array: Array<Any?>) : AroundClosure(array) {
    override fun run(args: Array<Any>): Any? {
        PayDetailClickListener.onClick_aroundBody0(state[0] as PayDetailClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
