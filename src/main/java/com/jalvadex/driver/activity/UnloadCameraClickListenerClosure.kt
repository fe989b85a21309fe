/*
 * AspectJ around-closure for the unload camera button. run hands the stored listener, view and
 * join point back to onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Reads state slots 0, 1 and 2 as the listener, the view and the join point, matching
 * UnloadCameraClickListener.onClick.
 */
class UnloadCameraClickListenerClosure(arr:Array<Any?>) : AroundClosure(arr) {

    override fun run(arr:Array<Any?>): Any? {
        val inst = state[0] as UnloadCameraClickListener
        // A null view fails this non-null cast.
        val view = state[1] as View
        val point = state[2] as JoinPoint
        inst.onClickAroundBody0(view, point)
        return null
    }

}
