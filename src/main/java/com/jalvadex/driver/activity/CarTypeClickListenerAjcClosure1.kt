/*
 * run ignores its argument and casts state slots 0, 1 and 2 to the listener, view and join point.
 * It calls CarTypeClickListener.onClickAroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CarTypeClickListenerAjcClosure1 constructor(objs: Array<Any?>) : AroundClosure(objs) {
    override fun run(objs: Array<Any?>): Any? {
        val args = this.state
        CarTypeClickListener.onClickAroundBody0(args[0] as CarTypeClickListener,args[1] as View?, args[2] as JoinPoint)
        return null
    }
}
