/*
 * Around-closure for AddCarActivityInit1: run reads the saved listener, View and JoinPoint from
 * state by position, invokes onClickAroundBody and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AddCarActivityInit1AjcClosure1(itt: Array<Any?>) : AroundClosure(itt) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        AddCarActivityInit1.onClickAroundBody(state[0] as AddCarActivityInit1, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
