/*
 * Sends the click back to the photo button's click code: run casts state slots zero to two to
 * listener, view and join point, calls onClick_aroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `AddDriverActivity$init$4$2$AjcClosure1` : AroundClosure {
    constructor(state: Array<Any?>?) : super(state) {
    }

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        `AddDriverActivity$init$4$2`.onClick_aroundBody0(
            state[0] as `AddDriverActivity$init$4$2`,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
