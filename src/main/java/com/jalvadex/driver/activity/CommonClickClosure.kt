/*
 * Runs CommonClickListener.clickBody from the listener, view and join point that onClick packed
 * into the closure state.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CommonClickClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(state: Array<Any?>): Any? {
        // The casts rely on onClick's order: listener, view, join point.
        var listener = getState()[0] as CommonClickListener
        var view = getState()[1] as View?
        var point = getState()[2] as JoinPoint
        CommonClickListener.clickBody(listener,view,point)
        return null
    }
}
