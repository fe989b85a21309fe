/*
 * An AspectJ around-closure: run unpacks the stored listener, view and join point and passes them
 * to `AddDriverActivity$init$2$3`.onClick_aroundBody0, returning null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `AddDriverActivity$init$2$3$AjcClosure1`(state: Array<Any?>?) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        `AddDriverActivity$init$2$3`.onClick_aroundBody0(state[0] as `AddDriverActivity$init$2$3`, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
