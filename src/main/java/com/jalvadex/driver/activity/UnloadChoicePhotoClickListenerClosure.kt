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
        val argsa00 = state[0]
        val inst = argsa00 as UnloadChoicePhotoClickListener
        val argsa01 = state[1]
        val view = argsa01 as View
        val argsa02 = state[2]
        val point = argsa02 as JoinPoint
        inst.onClickAroundBody0(view, point)
        return null
    }

}
