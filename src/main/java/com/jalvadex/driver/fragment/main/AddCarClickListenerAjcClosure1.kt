/*
 * Casts the state stored by onClick back to listener, view and join point, calls onClickBody, and
 * returns null.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class AddCarClickListenerAjcClosure1(parameters: Array<Any?>) : AroundClosure(parameters) {
    override fun run(args: Array<Any?>?): Any? {
        AddCarClickListener.onClickBody(state[0]
                as AddCarClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
