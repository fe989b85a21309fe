/*
 * Holds the state from PlatePhotoClickListener.onClick and casts it back, as listener, view and
 * join point, to call onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class PlatePhotoClickListenerAjcClosure1(os: Array<Any?>) : AroundClosure(os) {
    override fun run(os: Array<Any?>): Any? {
        val state = this.state
        PlatePhotoClickListener.onClickAroundBody0(
            state[0] as PlatePhotoClickListener,
            state[1] as View, state[2] as JoinPoint
        )
        return null
    }


}
