/*
 * Around-closure that, when run, unpacks its state array in the order listener, clicked view, join
 * point and passes all three to TypeClickListener.onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TypeClickClosure(args: Array<Any?>): AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        TypeClickListener.onClick_aroundBody0(state[0] as TypeClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
