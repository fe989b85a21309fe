/*
 * Around-advice closure for ChoicePhotoClickListener: run ignores its argument and reads the
 * stored state as listener, view and join point, in that order, passing them to
 * ChoicePhotoClickListener.onClickAroundBody0 and returning null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ChoicePhotoClickListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val clickAspect = state[0]
        val it = state[1]
        val view = it as View?
        val `package` = state[2] as JoinPoint?
        ChoicePhotoClickListener.onClickAroundBody0(
            clickAspect as ChoicePhotoClickListener,
            view,
            `package`
        )
        return null
    }
}
