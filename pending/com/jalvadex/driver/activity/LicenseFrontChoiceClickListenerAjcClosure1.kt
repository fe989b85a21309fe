/*
 * run ignores its argument and casts slots 0, 1 and 2 of the stored state to the listener, view
 * and join point. It calls LicenseFrontChoiceClickListener.onClickAroundBody0 and returns null.
 */
package com.jalvadex.driver.activity

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LicenseFrontChoiceClickListenerAjcClosure1 constructor(objs: Array<Any?>) : AroundClosure(objs) {
    override fun run(objs: Array<Any?>): Any? {
        val args = this.state
        LicenseFrontChoiceClickListener.onClickAroundBody0(
            args[0] as LicenseFrontChoiceClickListener, args[1] as View?, args[2] as JoinPoint
        )
        return null
    }
}
