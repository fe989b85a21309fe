/*
 * AspectJ around-closure whose run unpacks the listener, view and join point from its state to
 * call the sign listener's click body.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SignClickClosure(args:Array<Any>):AroundClosure(args){
    override fun run(args: Array<out Any>?): Any? {
        val state = state
        SignClickListener.onClickAroundBody(state[0] as SignClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
