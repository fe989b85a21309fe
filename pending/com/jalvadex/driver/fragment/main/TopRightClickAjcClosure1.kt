/*
 * Closure that, when the double-click aspect proceeds, passes its stored listener, view and join
 * point to TopRightClick.onClickBody.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class TopRightClickAjcClosure1(parameters: Array<Any?>) : AroundClosure(parameters) {
    override fun run(args: Array<Any?>?): Any? {
        TopRightClick.onClickBody(state[0] as TopRightClick, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
