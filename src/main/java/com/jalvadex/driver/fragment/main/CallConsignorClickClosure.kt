/*
 * Unpacks the stored listener, view and join point and runs the consignor-call click body,
 * returning null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CallConsignorClickClosure(p:Array<Any?>):AroundClosure(p) {
    override fun run(p0: Array<out Any>?): Any? {
        var state:Array<Any?> = this.state
        var a0 = state[0] as CallConsignorClickListener
        // View is non-null here, so a null state[1] throws at this cast.
        var a1 = state[1] as View
        var a2 = state[2] as JoinPoint
        CallConsignorClickListener.onClick_aroundBody0(a0,a1,a2)
        return null
    }

}
