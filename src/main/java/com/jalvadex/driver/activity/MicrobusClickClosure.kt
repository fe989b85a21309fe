/*
 * AroundClosure through which the click aspect's advice reaches MicrobusClickListener's static
 * click body. It is open, and each instance carries one click's listener, view and join point in
 * state.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class MicrobusClickClosure(os: Array<Any?>) : AroundClosure(os) {

    /**
     * os is ignored. state is unpacked in the order the listener packs it, and null is returned
     * for void.
     */
    override fun run(os: Array<Any?>): Any? {
        val listener = state[0] as MicrobusClickListener
        val view = state[1] as View
        val joinPoint = state[2] as JoinPoint
        MicrobusClickListener.onClickAroundBody0(listener, view, joinPoint)
        return null
    }

}
