/*
 * The closure passes state slots 0, 1 and 2 (listener, clicked view, join point) to
 * GetProvince1OnSuccess2.onClickAroundBody0. It ignores run's args and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetProvince1OnSuccess2AjcClosure1(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        GetProvince1OnSuccess2.onClickAroundBody0(state[0] as GetProvince1OnSuccess2, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
