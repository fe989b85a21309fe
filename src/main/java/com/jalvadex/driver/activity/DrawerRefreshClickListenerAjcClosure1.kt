/*
 * Runs a pending DrawerRefreshClickListener click: run casts the three state slots to listener,
 * view and join point, passes them to onClick_aroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DrawerRefreshClickListenerAjcClosure1(array: Array<Any?>) : AroundClosure(array) {

    override fun run(args: Array<Any>): Any? {

        val state = this.state
        DrawerRefreshClickListener.onClick_aroundBody0(state[0] as DrawerRefreshClickListener, state[1] as View?, state[2] as JoinPoint)

        return null
    }
}
