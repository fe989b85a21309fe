/*
 * Unpacks the captured state in a fixed order: index 0 is cast to the $26 listener, 1 to the View
 * and 2 to the JoinPoint, then $26's static onClick_aroundBody0 is called; the run argument is
 * unused and null is returned.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `OrderDetailFragment$OrderAdapter$onBindViewHolder$26$AjcClosure1`(
        args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        val listener = state[0]
        val view = state[1] as View
        `OrderDetailFragment$OrderAdapter$onBindViewHolder$26`.onClick_aroundBody0(
                listener as `OrderDetailFragment$OrderAdapter$onBindViewHolder$26`, view,
                state[2] as JoinPoint)
        return null
    }

}
