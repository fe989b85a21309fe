/*
 * Turns the stored state array back into a CarDlfPhotoClickListener, a View and a JoinPoint, then
 * calls onClickAroundBody0 with them. A wrong slot order fails the cast.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

internal class CarDlfPhotoClickListenerAjcClosure1(args: Array<Any?>) :
    AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val listener: Any? = state.get(0)
        CarDlfPhotoClickListener.onClickAroundBody0(
            listener as CarDlfPhotoClickListener,
            state.get(1) as View,
            state.get(2) as JoinPoint
        )
        return null
    }
}
