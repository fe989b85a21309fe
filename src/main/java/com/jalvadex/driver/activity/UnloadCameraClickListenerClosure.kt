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
        val argsa00 = state[0]
        val inst = argsa00 as UnloadCameraClickListener
        val argsa01 = state[1]
        val view = argsa01 as View
        val argsa02 = state[2]
        val point = argsa02 as JoinPoint
        inst.onClickAroundBody0(view, point)
        return null
    }

}
