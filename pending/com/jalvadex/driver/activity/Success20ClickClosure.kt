package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class Success20ClickClosure(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        // state holds the listener, the clicked view and the join point
        val state = this.state
        // The casts depend on exactly that order; any other order throws ClassCastException.
        `MyFileActivity$getInfo$1$onSuccess$20`.onClick_aroundBody0(
            state[0] as `MyFileActivity$getInfo$1$onSuccess$20`,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }
}
