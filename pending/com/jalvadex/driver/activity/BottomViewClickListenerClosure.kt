/*
 * Runs BottomViewClickListener's click body once the double-click aspect lets a tap through,
 * unpacking the listener, view and join point from its stored state.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 防双击切面放行后，执行点击的原方法体
 */
class BottomViewClickListenerClosure(data: Array<Any?>) : AroundClosure(data) {

    override fun run(state: Array<Any>): Any? {
        val args = this.state
        val _this = args[0] as BottomViewClickListener
        BottomViewClickListener.clickBody(_this, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
