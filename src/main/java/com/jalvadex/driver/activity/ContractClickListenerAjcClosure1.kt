/*
 * Holds the listener, view and join point for ContractClickListener's click; run ignores its
 * argument, passes the stored state to onClick_aroundBody0 in that order and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ContractClickListenerAjcClosure1(closureState: Array<Any?>) : AroundClosure(closureState) {
    override fun run(closureState: Array<Any?>?): Any? {
        val state = this.state
        ContractClickListener.onClick_aroundBody0(
            state[0] as ContractClickListener,
            state[1] as View?,
            state[2] as JoinPoint
        )
        return null
    }
}
