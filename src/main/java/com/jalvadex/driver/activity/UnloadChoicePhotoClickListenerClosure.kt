/*
 * AspectJ around-closure that lets the double-click aspect run UnloadChoicePhotoClickListener's
 * body through onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Casts state slots in the order UnloadChoicePhotoClickListener.onClick stores them; the run() argument
 * is ignored.
 */
class UnloadChoicePhotoClickListenerClosure(arr:Array<Any?>) : AroundClosure(arr) {

    override fun run(arr:Array<Any?>): Any? {
        val inst = state[0] as UnloadChoicePhotoClickListener
        // A null view fails this non-null cast before the body runs.
        val view = state[1] as View
        val point = state[2] as JoinPoint
        inst.onClickAroundBody0(view, point)
        return null
    }

}
