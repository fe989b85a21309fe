/*
 * Unpacks, by index, the listener, view and join point captured by OrderPhotoInit2.onClick, and
 * runs the click body when the double-click aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OrderPhotoInit2Closure(arr:Array<Any?>) : AroundClosure(arr) {

    override fun run(arr:Array<Any?>): Any? {
        val inst = state[0] as OrderPhotoInit2
        val view = state[1] as View
        val point = state[2] as JoinPoint
        inst.onClickAroundBody0(view, point)
        return null
    }

}
