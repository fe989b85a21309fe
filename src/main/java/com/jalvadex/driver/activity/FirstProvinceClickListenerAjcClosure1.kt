/*
 * Unpacks the listener, view and join point, in that order, from the state that
 * FirstProvinceClickListener.onClick builds, then runs the type-1 province body.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class FirstProvinceClickListenerAjcClosure1(state: Array<Any>) : AroundClosure(state) {
    override fun run(args: Array<Any>): Any? {
        val state = this.state
        FirstProvinceClickListener.onClick_aroundBody0(state[0] as FirstProvinceClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
