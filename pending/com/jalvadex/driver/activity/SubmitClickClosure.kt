/*
 * An AspectJ around-closure that unpacks the listener, clicked view and join point from its state
 * array and runs the submit click body with them.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SubmitClickClosure (state: Array<Any>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val _this = this.state[0] as AddDriverActivity.SubmitClickListener
        val _it = this.state[1] as View
        val joinPoint = this.state[2] as JoinPoint

        AddDriverActivity.SubmitClickListener.onClickBody(_this, _it, joinPoint)
        return null
    }
}
