/*
 * run ignores its argument and casts state slots 0, 1 and 2 to the listener, view and join point.
 * It calls CarTypeDismissClickListener.onClickAroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CarTypeDismissClickListenerAjcClosure1 constructor(objs: Array<Any?>) :
    AroundClosure(objs) {
    override fun run(objs: Array<Any?>): Any? {
        val args = this.state
        CarTypeDismissClickListener.onClickAroundBody0(
                    args[0] as CarTypeDismissClickListener, args[1] as View?, args[2] as JoinPoint
                )
        return null
    }
}
